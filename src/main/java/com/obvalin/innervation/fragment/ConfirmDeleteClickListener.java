/*
 * Dialog button handler that, when pressed, has the fragment remove its first school and then
 * closes the dialog.
 */
package com.obvalin.innervation.fragment;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements
                    DialogInterface.OnClickListener {
    final CustomizedResultFragment fragment;

    ConfirmDeleteClickListener(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     *      int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment does its removal before the dialog is dismissed.
        fragment.removeFirstSchoolAndModify();
        dialog.dismiss();
    }
}
