/*
 * Handles the confirm button of the bind dialog on the login screen: it starts the bind
 * confirmation screen for result with request code 1000, dismisses the dialog and finishes the
 * login activity.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class BindDialogListener implements DialogInterface.OnClickListener {
    final LogonActivity activity;

    BindDialogListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivityForResult(new Intent(this.activity.currentActivity, BindConfirmActivity.class), 1000);
        dialog.dismiss();
        this.activity.finish();
    }
}
