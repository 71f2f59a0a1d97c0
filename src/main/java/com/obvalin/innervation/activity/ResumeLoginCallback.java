/*
 * Reacts to a login-state change for MyResumeActivity: a logged-in state refreshes the page data,
 * otherwise it opens LogonActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

// 登录状态回调
final class ResumeLoginCallback implements ActivityStack.ActivityStateListener {

    // 所属界面
    final MyResumeActivity activity;

     ResumeLoginCallback(MyResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
    }

    /**
     * The progress dialog is dismissed first, so it closes whichever branch follows.
     */
    @Override
    public final void onStatusChanged(boolean flag) {
        // 关闭进度框
        activity.dismissProgress();
        // 如果用户已经登录
        if (flag) {
            // 刷新页面数据
            activity.refreshData();
        } else {
            // 跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(activity.currentActivity,
                    LogonActivity.class);
            // The result returns under request code 1, letting the activity handle the return from
            // login.
            activity.startActivityForResult(intent, 1);
        }
    }
}
