package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

/**
 * Disables the activity's sortItems view. The other exam types disable their submit button
 * instead.
 */
final class ExamSkillDismissLoaderRunnable implements Runnable {
    final JobExamSkillActivity.SubmitAnswerTask task;

    ExamSkillDismissLoaderRunnable(JobExamSkillActivity.SubmitAnswerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(task.activity.submitButton, false);
    }
}
