/*
 * Click handler for AddCertificateActivity that builds a new PhotoChooser on the activity's
 * currentActivity and shows its picker dialog on every click.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PhotoChooser;

final class AddCertificateClickListener implements View.OnClickListener {
    final AddCertificateActivity activity;

    AddCertificateClickListener(AddCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new PhotoChooser(activity.currentActivity).showPickerDialog();
    }
}
