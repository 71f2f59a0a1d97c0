/*
 * Forwards a confirm-button click to BaseCommonDialogFragment.onConfirm with the dialog from
 * onCreateDialog. Closing is left to the subclass.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final BaseCommonDialogFragment fragment;
    private final Dialog dialog;
    ConfirmClickListener(BaseCommonDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.onConfirm(this.dialog);
    }
}
