/*
 * Sends a back-button click to MyResumeActivity.backToHome, which switches the view back to the
 * home page.
 */
package com.obvalin.innervation.activity;

import android.view.View;

// 返回按钮监听器
final class ResumeBackClickListener implements View.OnClickListener {

    // 所属界面
    final MyResumeActivity activity;

    ResumeBackClickListener(MyResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 视图切换，使其显示首页
        activity.backToHome();
    }
}
