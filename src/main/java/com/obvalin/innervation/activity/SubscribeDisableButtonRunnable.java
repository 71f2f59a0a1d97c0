/*
 * When run, disables the subscribe button through ViewUtils, reaching it through the
 * SubscribeTask's activity field.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class SubscribeDisableButtonRunnable implements Runnable {
	final JobLectureActivity.SubscribeTask holder;
	SubscribeDisableButtonRunnable(JobLectureActivity.SubscribeTask paramSubscribeTask) {
		holder = paramSubscribeTask;
	}
	@Override
	public final void run() {
		ViewUtils.setEnabled(holder.activity.subscribeButton, false);
	}
}
