/*
 * Dialog button handler for JobExamInterestActivity whose only action is dismissing the clicked
 * dialog, keeping the exam screen open.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamInterestCancelListener implements DialogInterface.OnClickListener {
    final JobExamInterestActivity activity;

    ExamInterestCancelListener(JobExamInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
