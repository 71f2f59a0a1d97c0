package com.obvalin.innervation.util;

import android.view.View;

/**
 * Back button of a picker's title bar. Like the back key, it dismisses the picker and then tells
 * the cancel listener, if there is one.
 */
final class BackClickListener implements View.OnClickListener {
    BackClickListener(PickerDialog pickerDialog) {
        this.dialog = pickerDialog;
    }

    final PickerDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onCancel();
        }
    }
}
