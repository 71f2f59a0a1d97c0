/*
 * Click handler that empties ForgetPassActivity's confirm-password field; the first password field
 * is not touched.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 清除密码输入框监听
 */
final class ClearPasswordListener implements View.OnClickListener {
    final ForgetPassActivity activity;

    ClearPasswordListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmEdit.setText("");
    }
}
