/*
 * Cancels the held dialog on click. Unlike PositiveClickListener and NegativeClickListener, it
 * reports no result to the fragment's callback first.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class CommonDialogDismissClickListener implements View.OnClickListener {
    final CommonDialogFragment fragment;
    private final Dialog dialog;
    CommonDialogDismissClickListener(CommonDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
