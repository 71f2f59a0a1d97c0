package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final LogonActivity activity;

    ExitDialogListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Declining to bind registers the QQ number as a new account before the dialog and the screen close.
        this.activity.qqLoginHelper.startRegister();
        dialog.dismiss();
        this.activity.finish();
    }
}
