/*
 * Background thread that sends a praise toggle for the activity's hot job through
 * JobLectureActivity.praiseJob, then posts UI work: re-enabling the praise view and, on success,
 * updating the praise state and count.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;

final class JobLecturePraiseThread extends Thread {
    final JobLectureActivity activity;

    JobLecturePraiseThread(JobLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A job currently marked "1" sends action "2"; any other value, including null, sends "1".
        final String action = "1".equals(activity.hotJob.ispraise) ? "2" : "1";
        final boolean succeeded = JobLectureActivity.praiseJob(activity.currentActivity,
                activity.hotJob.id, action);
        if (!ActivityStack.getInstance().isUnique(activity)) {
            activity.handler.post(new JobLecturePraiseDismissLoaderRunnable(this));
            activity.dismissProgress();
            if (succeeded) {
                activity.handler.post(new JobLecturePraiseUpdateRunnable(this));
            }
        }
    }
}
