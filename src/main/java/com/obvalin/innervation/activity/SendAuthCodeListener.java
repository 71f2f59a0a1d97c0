/*
 * Resend-code button handler: starts PhonePasswordTask with true when type is 0, and
 * EmailPasswordTask with true otherwise.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 发送验证码按钮监听
 */
final class SendAuthCodeListener implements View.OnClickListener {
    final ForgetPassActivity activity;

    SendAuthCodeListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.type == 0)
            activity.new PhonePasswordTask(true).execute();
        else
            activity.new EmailPasswordTask(true).execute();
    }
}
