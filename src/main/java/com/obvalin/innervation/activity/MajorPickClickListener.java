/*
 * Opens the shared major picker from PickerDialog on click; that helper supplies the list, and
 * MajorSelectedCallback receives the chosen major.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.PickerDialog;

final class MajorPickClickListener implements View.OnClickListener
{
    MajorPickClickListener(AddEducationActivity am)
    {
        this.activity = am;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        PickerDialog.showMajorPicker(this.activity.currentActivity, new MajorSelectedCallback(this));
    }
}
