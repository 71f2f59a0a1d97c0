/*
 * Dialog button handler for SettingActivity that closes the dialog reporting the click, whatever
 * button index is passed.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; no other state changes.
 */
final class SettingDismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;
    SettingDismissDialogListener (SettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
