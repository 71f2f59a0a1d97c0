package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

/**
 * Disables the subscribe button; the UnsubscribeTask is held only to reach its activity.
 */
final class HideProgressRunnable22 implements Runnable {
	final JobLectureActivity.UnsubscribeTask holder;
	HideProgressRunnable22(JobLectureActivity.UnsubscribeTask paramUnsubscribeTask) {
		holder = paramUnsubscribeTask;
	}
	@Override
	public final void run() {
		ViewUtils.setEnabled(holder.activity.subscribeButton, false);
	}
}
