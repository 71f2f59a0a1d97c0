/*
 * Submit click handler: when checkAllAnswered passes, it shows the loading indicator and runs a
 * newly created SubmitAnswerTask; otherwise nothing is sent.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 提交答案
 */
final class ExamEqSubmitListener implements View.OnClickListener {
    final JobExamEqActivity activity;

    ExamEqSubmitListener(JobExamEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkAllAnswered()) {
            activity.showLoading();
            activity.new SubmitAnswerTask().execute();
        }
    }
}
