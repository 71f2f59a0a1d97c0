/*
 * Dialog button handler that finishes the JobExamCompressionActivity and then dismisses the
 * dialog, so choosing this button leaves the screen.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final JobExamCompressionActivity activity;

    FinishDialogListener(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // finish only schedules the close, so the dismiss on the next line still runs.
        this.activity.finish();
        dialog.dismiss();
    }
}
