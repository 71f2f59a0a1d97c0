/*
 * Click handler that empties InputPhoneActivity's phone field so the user can retype a number or
 * email.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 清除电话号码监听
 */
final class ClearPhoneListener implements View.OnClickListener {
    final InputPhoneActivity activity;

    ClearPhoneListener(InputPhoneActivity inputPhoneActivity) {
        this.activity = inputPhoneActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.phoneEdit.setText("");
    }
}
