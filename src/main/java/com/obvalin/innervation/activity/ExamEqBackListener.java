/*
 * Back-button click handler that asks JobExamEqActivity to confirm leaving through confirmExit
 * instead of finishing at once.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ExamEqBackListener implements View.OnClickListener {
    final JobExamEqActivity activity;

    ExamEqBackListener(JobExamEqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmExit();
    }
}
