/*
 * Checks the code and both password fields on ForgetPassActivity, then starts the reset task with
 * false; the same task types run with true when codes are sent.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.R;

/**
 * 密码提交按钮监听
 */
final class SubmitPasswordListener implements View.OnClickListener {
    final ForgetPassActivity activity;

    SubmitPasswordListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.authCode = activity.authCodeEdit.getText().toString().trim();
        if ("".equals(activity.authCode)) {
            activity.showMessage(activity.getString(R.string.authcode_empty_warnning));
            return;
        }
        // Passwords are not trimmed, so spaces count toward the length and must match exactly.
        activity.password = activity.passwordEdit.getText().toString();
        activity.reserved = activity.confirmEdit.getText().toString();
        if (TextUtils.isEmpty(activity.password) || TextUtils.isEmpty(activity.reserved)) {
            activity.showMessage(activity.getString(R.string.password_empty_warnning));
        } else if (activity.password.length() < 6 || activity.reserved.length() < 6) {
            activity.showMessage("请输入6-25位的密码");
            return;
        } else if (!activity.password.equals(activity.reserved)) {
            activity.showMessage("两次输入的密码不一致！");
        } else {
            // Type 0 resets by phone; any other type resets by email.
            if (activity.type == 0)
                activity.new PhonePasswordTask(false).execute();
            else
                activity.new EmailPasswordTask(false).execute();
        }
    }
}
