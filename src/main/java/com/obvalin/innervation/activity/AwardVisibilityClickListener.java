/*
 * Builds a PickerDialog, titled with the visible_permission string, that lists the activity's
 * firmText and allText in that order, and sends the chosen value to an AuthorSelectCallback.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PickerDialog;

import java.util.ArrayList;
import java.util.List;

final class AwardVisibilityClickListener implements View.OnClickListener {
    AwardVisibilityClickListener(AddAwardActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        List data = new ArrayList();
        data.add(activity.firmText);
        data.add(activity.allText);
        PickerDialog pickerDialog = new PickerDialog(activity.currentActivity, data, "name", activity.getString(R.string.visible_permission), false);
        // The callback receives this listener and reaches the award activity through its
        // package-visible activity field.
        pickerDialog.setSelectListener(new AuthorSelectCallback(this));
        pickerDialog.show();
    }

    final AddAwardActivity activity;
}
