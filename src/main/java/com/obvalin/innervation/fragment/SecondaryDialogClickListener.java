/*
 * Dialog button handler that leaves edit mode and refreshes the fragment's list, then dismisses
 * the dialog.
 */
package com.obvalin.innervation.fragment;

import android.content.DialogInterface;

final class SecondaryDialogClickListener implements
                    DialogInterface.OnClickListener {
    final CustomizedResultFragment fragment;

    SecondaryDialogClickListener(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     *      int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment updates its state first, so the dialog closes only after that call returns.
        fragment.exitEditModeAndRefresh();
        dialog.dismiss();
    }
}
