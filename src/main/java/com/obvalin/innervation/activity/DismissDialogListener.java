package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final HighSalaryNewActivity activity;

    DismissDialogListener(HighSalaryNewActivity highSalaryNewActivity) {
        this.activity = highSalaryNewActivity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the activity reference is not used.
        dialog.dismiss();
    }
}
