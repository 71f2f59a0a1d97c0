/*
 * Dialog button handler for JobExamSkillActivity that only dismisses the clicked dialog, so the
 * exam screen stays open.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamSkillCancelListener implements DialogInterface.OnClickListener {
    final JobExamSkillActivity activity;

    ExamSkillCancelListener(JobExamSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
