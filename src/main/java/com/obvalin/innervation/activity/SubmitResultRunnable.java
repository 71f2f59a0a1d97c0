/*
 * Ends a JobExamCompressionActivity after its SubmitAnswerTask. When the activity was opened with
 * the string extra submitToResult set to "true", it first opens JobExamActivity with tab "1". In
 * every case it then finishes the activity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

final class SubmitResultRunnable implements Runnable {
    final JobExamCompressionActivity.SubmitAnswerTask holder;

    SubmitResultRunnable(JobExamCompressionActivity.SubmitAnswerTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        Intent intent;
        // A missing extra or any other value skips the new screen and only finishes.
        if ((this.holder.activity.getIntent().hasExtra("submitToResult"))
                && ("true".equals(this.holder.activity.getIntent().getStringExtra("submitToResult")))) {
            intent = new Intent(this.holder.activity, JobExamActivity.class);
            intent.putExtra("tab", "1");
            this.holder.activity.startActivity(intent);
        }
        this.holder.activity.finish();
    }
}
