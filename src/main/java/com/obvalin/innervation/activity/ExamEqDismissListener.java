/*
 * Dialog button handler for JobExamEqActivity that just dismisses the clicked dialog and leaves
 * the exam screen as it is.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamEqDismissListener implements DialogInterface.OnClickListener {
    final JobExamEqActivity activity;

    ExamEqDismissListener(JobExamEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
