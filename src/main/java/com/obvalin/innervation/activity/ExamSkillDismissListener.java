/*
 * Dialog button handler for JobExamSkillActivity whose only action is dismissing the clicked
 * dialog, leaving the exam screen unchanged.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamSkillDismissListener implements DialogInterface.OnClickListener {
    final JobExamSkillActivity activity;

    ExamSkillDismissListener(JobExamSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
