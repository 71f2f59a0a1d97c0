package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissDialogListener(HighSalaryNewActivity highSalaryNewActivity) {
        this.activity = highSalaryNewActivity;
    }

    DismissDialogListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the activity reference is not used. The create activity stays
        // open.
        dialog.dismiss();
    }
}
