/*
 * Submit button handler for JobExamCreateActivity. A click shows the loading indicator and runs a
 * new SubmitAnswerTask, but only when checkAllAnswered returns true; otherwise nothing happens
 * here.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobExamCreateSubmitListener implements View.OnClickListener {
    final JobExamCreateActivity activity;

    JobExamCreateSubmitListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (JobExamCreateActivity.checkAllAnswered(this.activity)) {
            this.activity.showLoading();
            JobExamCreateActivity.SubmitAnswerTask submitTask = this.activity.new SubmitAnswerTask();
            submitTask.execute(new Void[0]);
        }
    }
}
