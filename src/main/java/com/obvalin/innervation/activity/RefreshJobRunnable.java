/*
 * Runnable whose only action is showing the activity's loading indicator when it runs.
 */
package com.obvalin.innervation.activity;

final class RefreshJobRunnable implements Runnable {
    final JobDetailsActivity activity;

    RefreshJobRunnable(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showLoading();
    }
}
