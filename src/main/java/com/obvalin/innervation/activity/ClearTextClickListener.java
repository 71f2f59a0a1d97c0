/*
 * Click handler that empties the verification-code field on ForgetPassActivity and leaves the
 * password field untouched.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 清空验证码输入框
 */
final class ClearTextClickListener implements View.OnClickListener
{
    final ForgetPassActivity activity;

    ClearTextClickListener(ForgetPassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.authCodeEdit.setText(""); // 重置验证码
    }
}
