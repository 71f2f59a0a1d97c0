/*
 * Finishes the resume screen, returning the current resume as the RESULT_OK result.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// 保存简历信息按钮监听器
final class SaveResumeClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    SaveResumeClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish so the caller receives the edited resume under
        // "userResume".
        Intent intent = new Intent();
        intent.putExtra("userResume", activity.userResume);
        activity.setResult(Activity.RESULT_OK, intent);
        // 关闭界面
        activity.finish();
    }
}
