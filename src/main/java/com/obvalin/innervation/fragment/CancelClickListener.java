/*
 * Forwards a cancel-button click to BaseCommonDialogFragment.onCancel with the dialog from
 * onCreateDialog. The listener itself does not close anything.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final BaseCommonDialogFragment fragment;
    private final Dialog dialog;
    CancelClickListener(BaseCommonDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.onCancel(this.dialog);
    }
}
