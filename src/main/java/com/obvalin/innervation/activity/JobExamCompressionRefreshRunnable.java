/*
 * Rebuilds the question list of a JobExamCompressionActivity through initQuestionList, then
 * dismisses its progress once the list is set up.
 */
package com.obvalin.innervation.activity;

final class JobExamCompressionRefreshRunnable implements Runnable {
    final JobExamCompressionActivity activity;

    JobExamCompressionRefreshRunnable(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        JobExamCompressionActivity.initQuestionList(this.activity);
        this.activity.dismissProgress();
    }
}
