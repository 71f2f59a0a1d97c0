/*
 * Dialog button handler that finishes the JobExamCreateActivity and then dismisses the dialog.
 * finish only schedules the close, so the dismiss still runs.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class JobExamCreateFinishDialogListener implements DialogInterface.OnClickListener {
    final JobExamCreateActivity activity;

    JobExamCreateFinishDialogListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        dialog.dismiss();
    }
}
