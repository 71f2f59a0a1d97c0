/*
 * Back-button click handler that asks JobExamInterestActivity for exit confirmation through
 * showExitConfirm instead of finishing directly.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ExamInterestBackListener implements View.OnClickListener {
    final JobExamInterestActivity activity;

    ExamInterestBackListener(JobExamInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showExitConfirm();
    }
}
