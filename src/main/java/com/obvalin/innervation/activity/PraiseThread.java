/*
 * Sends a praise toggle for the current job off the UI thread, with action 2 if the job is already
 * praised and 1 otherwise. When isUnique returns false, the praise layout is re-enabled and the
 * progress dismissed. A successful request also marks the comments changed and posts
 * TogglePraiseRunnable.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;

final class PraiseThread extends Thread {
    final JobLectureDetailActivity activity;

    PraiseThread(JobLectureDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        final boolean success = JobLectureActivity.praiseJob(this.activity.currentActivity, this.activity.jobId, "1".equals(this.activity.jobDetail.ispraise) ? "2" : "1");
        if (!ActivityStack.getInstance().isUnique(this.activity)) {
            this.activity.handler.post(new EnablePraiseRunnable(this));
            this.activity.dismissProgress();
            if (success) {
                JobLectureDetailActivity.markCommentsChanged(this.activity);
                this.activity.handler.post(new TogglePraiseRunnable(this));
            }
        }
    }
}
