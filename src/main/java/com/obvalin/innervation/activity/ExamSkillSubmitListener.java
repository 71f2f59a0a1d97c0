/*
 * Submit click handler: when checkAnswers passes, it shows loading and runs a newly created
 * SubmitAnswerTask built with a byte argument of 0.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 提交答案
 */
final class ExamSkillSubmitListener implements View.OnClickListener {
    final JobExamSkillActivity activity;

    ExamSkillSubmitListener(JobExamSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkAnswers()) {
            activity.showLoading();
            activity.new SubmitAnswerTask((byte) 0).execute();
        }
    }
}
