/*
 * Submit click handler: only when the static check checkAllAnswered accepts the activity does it
 * show loading and run a newly created SubmitAnswerTask.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 提交答案
 */
final class ExamInterestSubmitListener implements View.OnClickListener {
    final JobExamInterestActivity activity;

    ExamInterestSubmitListener(JobExamInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (JobExamInterestActivity.checkAllAnswered(activity)) {
            activity.showLoading();
            activity.new SubmitAnswerTask().execute();
        }
    }
}
