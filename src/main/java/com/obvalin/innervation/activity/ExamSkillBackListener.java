/*
 * Back-button click handler that shows JobExamSkillActivity's exit dialog through showExitDialog
 * instead of finishing immediately.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ExamSkillBackListener implements View.OnClickListener {
    final JobExamSkillActivity activity;

    ExamSkillBackListener(JobExamSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showExitDialog();
    }
}
