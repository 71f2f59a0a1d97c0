/*
 * Opens a picker offering two permission choices when the view is clicked. The chosen value goes
 * to a ResumeValueCallback built on this listener, which keeps a reference back to the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class AddCertificatePermissionClickListener implements View.OnClickListener {

    final AddCertificateActivity activity;

    AddCertificatePermissionClickListener(AddCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The list order sets the picker order: firmText first, then allText. "name" is the
        // property the picker shows for each entry, and the title comes from the
        // visible_permission string.
        List data = new ArrayList<>();
        data.add(activity.firmText);
        data.add(activity.allText);
        PickerDialog permissionDialog = new PickerDialog<>(activity.currentActivity, data, "name",
                activity.getString(R.string.visible_permission), false);
        permissionDialog.setSelectListener(new ResumeValueCallback(this));
        permissionDialog.show();
    }
}
