/*
 * Runnable posted by JobLecturePraiseThread that re-enables the activity's praise count view after
 * the praise request ends, whether it succeeded or not.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class JobLecturePraiseDismissLoaderRunnable implements Runnable {
    final JobLecturePraiseThread thread;

    JobLecturePraiseDismissLoaderRunnable(JobLecturePraiseThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(thread.activity.praiseCountView, true);
    }
}
