/*
 * Keeps the tip dialog's positive button enabled only while the watched button is checked, so
 * confirming depends on that box being ticked.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

final class EnableOnCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final JobDetailsActivity activity;

    EnableOnCheckChangeListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.tipDialog.getPositiveButton().setEnabled(isChecked);
    }
}
