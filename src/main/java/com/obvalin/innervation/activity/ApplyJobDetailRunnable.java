/*
 * Applies a freshly fetched job detail on the UI thread, then resumes whatever step was waiting on
 * it. A non-null detail updates only the praise flag, marks user info as loaded and rebinds the
 * screen. Afterwards a pending comment request opens the comment screen, or a pending praise goes
 * on to startPraise unless the job is already praised.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJobDetail;

final class ApplyJobDetailRunnable implements Runnable {
    final LoadJobDetailThread thread;
    private final IndustryJobDetail detail;

    ApplyJobDetailRunnable(LoadJobDetailThread thread, IndustryJobDetail detail) {
        this.thread = thread;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // A null detail, as from a failed fetch, leaves jobDetail as it was, but the pending flags
        // below are still handled.
        if (this.detail != null) {
            this.thread.activity.jobDetail.ispraise = detail.ispraise;
            JobLectureDetailActivity.markUserInfoLoaded(this.thread.activity);
            this.thread.activity.onLoadData();
        }

        // commentPending wins over praisePending. Each flag is cleared before acting so a
        // later post does not repeat the step. Request code 2 opens the comment screen.
        if (this.thread.activity.commentPending) {
            this.thread.activity.commentPending = false;
            this.thread.activity.dismissProgress();
            Intent intent = new Intent(this.thread.activity.currentActivity, JobLectureCommentActivity.class);
            intent.putExtra("id", this.thread.activity.jobId);
            this.thread.activity.startActivityForResult(intent, 2);
        } else if (this.thread.activity.praisePending) {
            this.thread.activity.praisePending = false;
            // Praise resumes only when this fetch succeeded; with a null detail the progress is
            // just dismissed, so an old ispraise value is not acted on.
            if (this.detail != null && !"1".equals(this.thread.activity.jobDetail.ispraise)) {
                JobLectureDetailActivity.startPraise(this.thread.activity);
            } else {
                this.thread.activity.dismissProgress();
            }
        }
    }
}
