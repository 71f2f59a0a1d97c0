/*
 * Dialog button handler for JobExamCompressionActivity that only closes the dialog and leaves the
 * activity open.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final JobExamCompressionActivity activity;

    CancelDialogListener(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
