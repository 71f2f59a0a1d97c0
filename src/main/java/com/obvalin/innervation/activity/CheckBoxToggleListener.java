/*
 * Flips the captured CheckBox on every click, so another view can toggle it; a real state change
 * also fires the box's OnCheckedChangeListener if one is set.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener implements View.OnClickListener {
    final JobDetailsActivity activity;
    private final CheckBox checkBox;

    CheckBoxToggleListener(JobDetailsActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
