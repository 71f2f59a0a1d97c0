/*
 * Runnable owned by a JobExamOptimismActivity submit task that disables the activity's submit
 * button via ViewUtils, reaching it through the task.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ExamOptimismDisableSubmitRunnable implements Runnable {
    final JobExamOptimismActivity.SubmitAnswerTask task;

    ExamOptimismDisableSubmitRunnable(JobExamOptimismActivity.SubmitAnswerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(task.activity.submitButton, false);
    }
}
