/*
 * Posted by NewsPaperSubscribeTask when the subscribe attempt yields a message; it toasts that
 * message and dismisses the current activity's progress indicator.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class NewsPaperSubscribeErrorTask implements Runnable {
	final NewsPaperSubscribeTask subscribeTask;
	private final String message;

	NewsPaperSubscribeErrorTask(NewsPaperSubscribeTask task, String text) {
		super();
		subscribeTask = task;
		message = text;
	}

	@Override
	public final void run() {
		Toast.makeText(subscribeTask.newsPaperDetailsActivity.currentActivity, message, Toast.LENGTH_SHORT).show();
		subscribeTask.newsPaperDetailsActivity.currentActivity.dismissProgress();
	}
}
