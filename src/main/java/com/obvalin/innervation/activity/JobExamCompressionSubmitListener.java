/*
 * Submit button handler for JobExamCompressionActivity. When checkAllAnswered returns true, it
 * shows the loading indicator and runs a new SubmitAnswerTask; otherwise the click does nothing
 * here.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobExamCompressionSubmitListener implements View.OnClickListener {
    final JobExamCompressionActivity activity;

    JobExamCompressionSubmitListener(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (JobExamCompressionActivity.checkAllAnswered(this.activity)) {
            this.activity.showLoading();
            JobExamCompressionActivity.SubmitAnswerTask submitAnswerTask = this.activity.new SubmitAnswerTask();
            submitAnswerTask.execute(new Void[0]);
        }
    }
}
