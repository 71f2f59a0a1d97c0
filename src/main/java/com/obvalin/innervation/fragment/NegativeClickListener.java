/*
 * Reports a negative answer through callback.onResult(false), then cancels the dialog, so the
 * callback runs while the dialog is still open.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final CommonDialogFragment fragment;
    private final Dialog dialog;
    NegativeClickListener(CommonDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.callback.onResult(false);
        this.dialog.cancel();
    }
}
