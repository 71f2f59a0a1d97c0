/*
 * Exit-confirmation button handler that finishes JobExamSkillActivity first and then dismisses the
 * dialog that held the button.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ExamSkillExitListener implements DialogInterface.OnClickListener {
    final JobExamSkillActivity activity;

    ExamSkillExitListener(JobExamSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        dialogInterface.dismiss();
    }
}
