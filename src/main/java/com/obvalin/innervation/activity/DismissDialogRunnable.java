/*
 * Dismisses the progress dialog of the screen that launched a job detail; JobDetailLaunchThread
 * posts it to that screen's handler.
 */
package com.obvalin.innervation.activity;

final class DismissDialogRunnable implements Runnable {
    final JobDetailLaunchThread thread;
    private final BaseActivity activity;

    DismissDialogRunnable(JobDetailLaunchThread thread, BaseActivity activity) {
        this.thread = thread;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dismissProgress();
    }
}
