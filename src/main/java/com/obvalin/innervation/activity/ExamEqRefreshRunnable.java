/*
 * Runnable that rebuilds JobExamEqActivity's questions with initQuestions, then closes the
 * progress dialog, in that order.
 */
package com.obvalin.innervation.activity;

/**
 * 关闭进度对话框
 */
final class ExamEqRefreshRunnable implements Runnable {
    final JobExamEqActivity activity;

    ExamEqRefreshRunnable(JobExamEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.initQuestions();
        activity.dismissProgress();
    }
}
