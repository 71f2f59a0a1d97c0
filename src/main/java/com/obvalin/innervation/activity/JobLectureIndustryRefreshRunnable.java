/*
 * Runnable posted by JobLectureIndustryLoadThread to the activity's handler; its only action is
 * closing the activity's progress dialog.
 */
package com.obvalin.innervation.activity;

final class JobLectureIndustryRefreshRunnable implements Runnable {
    final JobLectureIndustryLoadThread thread;
    private final BaseActivity activity;

    JobLectureIndustryRefreshRunnable(JobLectureIndustryLoadThread thread, BaseActivity activity) {
        this.thread = thread;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dismissProgress();
    }
}
