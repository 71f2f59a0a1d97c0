package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final JobDetailsActivity activity;

    DismissDialogListener2(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog and does nothing else, whichever button was pressed.
        dialog.dismiss();
    }
}
