/*
 * Closes JobExamEqActivity after a submission; if the launching intent has "submitToResult" equal
 * to "true", JobExamActivity is opened first with extra "tab" set to "1".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

final class ExamEqFinishRunnable implements Runnable {
    final JobExamEqActivity.SubmitAnswerTask task;

    ExamEqFinishRunnable(JobExamEqActivity.SubmitAnswerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.getIntent().hasExtra("submitToResult")
                && "true".equals(task.activity.getIntent().getStringExtra("submitToResult"))) {
            Intent intent = new Intent(task.activity, JobExamActivity.class);
            intent.putExtra("tab", "1");
            task.activity.startActivity(intent);
        }
        // Runs on both paths, so the exam screen always closes.
        task.activity.finish();
    }
}
