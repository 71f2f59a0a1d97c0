/*
 * Dialog button handler for JobExamEqActivity that only dismisses the clicked dialog, so the exam
 * screen stays open.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamEqCancelListener implements DialogInterface.OnClickListener {
    final JobExamEqActivity activity;

    ExamEqCancelListener(JobExamEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
