/*
 * Closes the dialog held by the activity's deliveryDialog when clicked; deliveryDialog must
 * already exist, or the dereference throws.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    DismissPopupListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.deliveryDialog.dialog.dismiss();
    }
}
