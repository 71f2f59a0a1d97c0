/*
 * Runnable owned by a JobExamEqActivity submit task; it disables the activity's submit button via
 * ViewUtils, reaching it through the task.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ExamEqDisableSubmitRunnable implements Runnable {
    final JobExamEqActivity.SubmitAnswerTask task;

    ExamEqDisableSubmitRunnable(JobExamEqActivity.SubmitAnswerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(task.activity.submitButton, false);
    }
}
