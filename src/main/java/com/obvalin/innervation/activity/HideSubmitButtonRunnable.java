/*
 * Disables the submit button of the JobExamCompressionActivity that owns a SubmitAnswerTask, so
 * the same answers cannot be sent again from that button.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class HideSubmitButtonRunnable implements Runnable {
    final JobExamCompressionActivity.SubmitAnswerTask holder;

    HideSubmitButtonRunnable(JobExamCompressionActivity.SubmitAnswerTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(this.holder.activity.submitButton, false);
    }
}
