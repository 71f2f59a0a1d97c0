/*
 * Disables the subscribe button through ViewUtils when run, reaching the button through the
 * UnsubscribeTask's activity field.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class UnsubscribeDisableButtonRunnable implements Runnable {
	final JobLectureActivity.UnsubscribeTask holder;
	UnsubscribeDisableButtonRunnable(JobLectureActivity.UnsubscribeTask paramUnsubscribeTask) {
		holder = paramUnsubscribeTask;
	}
	@Override
	public final void run() {
		ViewUtils.setEnabled(holder.activity.subscribeButton, false);
	}
}
