/*
 * Ties both register buttons on the login screen to one checkbox: checking it enables the auto and
 * manual register buttons together, and unchecking disables both, so neither can be pressed while
 * the box is clear.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

final class CheckedEnableListener implements CompoundButton.OnCheckedChangeListener {
    final LogonActivity activity;

    CheckedEnableListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.autoRegisterButton.setEnabled(true);
            this.activity.handRegisterButton.setEnabled(true);
        } else {
            this.activity.autoRegisterButton.setEnabled(false);
            this.activity.handRegisterButton.setEnabled(false);
        }
    }
}
