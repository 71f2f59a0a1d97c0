/*
 * Dialog button handler for JobExamCompressionActivity that closes the dialog and does nothing
 * else, so the activity stays open.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamCompressionDismissDialogListener implements DialogInterface.OnClickListener {
    final JobExamCompressionActivity activity;

    ExamCompressionDismissDialogListener(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
