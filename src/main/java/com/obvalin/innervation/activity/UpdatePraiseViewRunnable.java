/*
 * Applies the re-fetched praise state after a logged-in praise click. With a detail, the praise
 * flag is copied and the clicked view's background turns gray for a praised job; otherwise it
 * keeps the normal background. A null detail only dismisses the progress.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.IndustryJobDetail;

final class UpdatePraiseViewRunnable implements Runnable {
    final CheckPraiseThread thread;
    private final IndustryJobDetail detail;
    private final View view;

    UpdatePraiseViewRunnable(CheckPraiseThread thread, IndustryJobDetail detail, View view) {
        this.thread = thread;
        this.detail = detail;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.detail != null) {
            // markUserInfoLoaded runs here before ispraise is copied, the reverse of ApplyJobDetailRunnable.
            JobLectureDetailActivity.markUserInfoLoaded(this.thread.parent.parent.activity);
            this.thread.parent.parent.activity.jobDetail.ispraise = this.detail.ispraise;
            // The background follows the flag just copied, so the button matches the fetched state
            // even when no praise is sent.
            this.view.setBackgroundResource("1".equals(this.thread.parent.parent.activity.jobDetail.ispraise)
                    ? R.drawable.job_detail_btn_bg_gray
                    : R.drawable.job_detail_btn_bg);
            // Only an unpraised job goes on to startPraise; a praised one just ends the progress.
            if (!"1".equals(this.thread.parent.parent.activity.jobDetail.ispraise)) {
                JobLectureDetailActivity.startPraise(this.thread.parent.parent.activity);
            } else {
                this.thread.parent.parent.activity.dismissProgress();
            }
        } else {
            this.thread.parent.parent.activity.dismissProgress();
        }
    }
}
