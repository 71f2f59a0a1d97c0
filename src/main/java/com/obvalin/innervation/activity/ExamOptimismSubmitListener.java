/*
 * Submit click handler: when checkAnswers passes, it shows the loading indicator and runs a newly
 * created SubmitAnswerTask; otherwise nothing is submitted.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 提交答案
 */
final class ExamOptimismSubmitListener implements View.OnClickListener {
    final JobExamOptimismActivity activity;

    ExamOptimismSubmitListener(JobExamOptimismActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkAnswers()) {
            activity.showLoading();
            activity.new SubmitAnswerTask().execute();
        }
    }
}
