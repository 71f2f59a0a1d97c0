/*
 * Dialog button handler for JobExamCreateActivity that only dismisses the dialog and leaves the
 * activity as it is.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class JobExamCreateCancelDialogListener implements DialogInterface.OnClickListener {
    final JobExamCreateActivity activity;

    JobExamCreateCancelDialogListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
