package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final JobExamCreateActivity activity;

    DismissDialogListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog only. The create activity stays open.
        dialog.dismiss();
    }
}
