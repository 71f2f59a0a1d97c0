/*
 * Phone-contact click handler for JobDetailsActivity: a logged-in user dials at once, while a
 * logged-out user sees a progress message and a login check, with pendingAction marking that
 * dialing should continue once the login result arrives.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

/**
 * 电话申请：点击联系电话时拨号，未登录时先检查登录，登录后由 JobDetailsResultHandler 的 "phoneapply" 继续拨号
 */
final class PhoneApplyClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    PhoneApplyClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            // Reset to empty so no earlier pending action is left behind when dialing directly.
            this.activity.pendingAction = "";
            JobDetailsActivity.dialContact(this.activity);
        } else {
            //未登录
            this.activity.pendingAction = "phoneapply";
            this.activity.showProgress("正在自动登录，请稍后");
            // A fresh LogonHelper is stored on the activity each time, and the activity itself
            // receives the login result.
            this.activity.loginHelper = new LogonHelper();
            this.activity.loginHelper.checkLoginState(this.activity.currentActivity, this.activity);
        }
    }
}
