/*
 * Dialog button handler whose only effect is closing the dialog that was clicked, leaving the
 * activity's state unchanged.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class JobDetailsDismissDialogListener implements DialogInterface.OnClickListener {
    final JobDetailsActivity activity;

    JobDetailsDismissDialogListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
