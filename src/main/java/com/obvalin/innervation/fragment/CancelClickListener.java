package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Forwards cancel clicks to the fragment's onCancel with the dialog; closing is left to that hook.
 */
final class CancelClickListener implements View.OnClickListener {
    final CommonDialogFragment2 fragment;
    private final Dialog dialog;
    CancelClickListener(CommonDialogFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.onCancel(this.dialog);
    }
}
