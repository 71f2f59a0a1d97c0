/*
 * Receives a verification code in a Message and writes it into ForgetPassActivity's code field on
 * the handler's thread.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码监听
 */
final class AuthCodeHandler extends Handler {
    final ForgetPassActivity activity;

    AuthCodeHandler(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String authCode = msg.obj.toString().trim();
        // A blank code leaves the field's current text as it is.
        if (!"".equals(authCode)) {
            activity.authCodeEdit.setText(authCode);
        }
    }
}
