/*
 * Click handler, attached by CommonDialogFragment in mode 2, that cancels the dialog it was built
 * with; Dialog.cancel runs any cancel listener and also dismisses.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class CommonDialogCancelListener implements View.OnClickListener {
    final CommonDialogFragment owner;
    private final Dialog dialog;

    CommonDialogCancelListener(CommonDialogFragment commonDialogFragment,
                               Dialog dialog) {
        owner = commonDialogFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
