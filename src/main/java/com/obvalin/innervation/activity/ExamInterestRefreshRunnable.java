/*
 * Runnable that rebuilds the questions through the static JobExamInterestActivity.initQuestions,
 * then closes the activity's progress dialog, in that order.
 */
package com.obvalin.innervation.activity;

/**
 * 关闭进度对话框
 */
final class ExamInterestRefreshRunnable implements Runnable {
    final JobExamInterestActivity activity;

    ExamInterestRefreshRunnable(JobExamInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        JobExamInterestActivity.initQuestions(activity);
        activity.dismissProgress();
    }
}
