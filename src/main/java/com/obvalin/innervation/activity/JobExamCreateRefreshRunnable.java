/*
 * Sets up the questions of a JobExamCreateActivity through initQuestions, then dismisses its
 * progress indicator.
 */
package com.obvalin.innervation.activity;

final class JobExamCreateRefreshRunnable implements Runnable {
    final JobExamCreateActivity activity;

    JobExamCreateRefreshRunnable(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        JobExamCreateActivity.initQuestions(this.activity);
        this.activity.dismissProgress();
    }
}
