/*
 * Reports a positive answer through callback.onResult(true), then cancels the dialog, so the
 * callback runs while the dialog is still open.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final CommonDialogFragment fragment;
    private final Dialog dialog;
    PositiveClickListener(CommonDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.callback.onResult(true);
        this.dialog.cancel();
    }
}
