/*
 * Click handler that empties the new-password field on ForgetPassActivity and leaves the
 * verification-code field as it is.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 清除新密码输入框
 */
final class ClearPassClickListener implements View.OnClickListener
{
    final ForgetPassActivity activity;

    ClearPassClickListener(ForgetPassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.passwordEdit.setText("");
    }
}
