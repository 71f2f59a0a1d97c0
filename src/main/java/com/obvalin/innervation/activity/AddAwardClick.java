/*
 * Opens a photo picker dialog on click, building a PhotoChooser on the activity's currentActivity
 * with the prefix "REM_".
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PhotoChooser;

final class AddAwardClick implements View.OnClickListener {
    final AddAwardActivity activity;

    AddAwardClick(AddAwardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        PhotoChooser chooser = new PhotoChooser(activity.currentActivity, "REM_");
        chooser.showPickerDialog();
    }
}
