/*
 * Checkbox listener that copies the agreement box's checked state onto both registration buttons,
 * so they are enabled together when it is checked and disabled together when it is unchecked.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

/**
 * 两个注册按钮跟随同意条款的复选框，只有选中时可用
 */
final class RegisterWayAgreeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterWayActivity activity;

    RegisterWayAgreeListener(RegisterWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.autoRegButton.setEnabled(isChecked);
        this.activity.manualRegButton.setEnabled(isChecked);
    }
}
