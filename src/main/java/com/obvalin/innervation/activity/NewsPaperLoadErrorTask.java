/*
 * Posted to the handler by NewsPaperLoadTask when the list load fails; it shows the message as a
 * short toast and dismisses the current activity's progress indicator.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class NewsPaperLoadErrorTask implements Runnable {
	final NewsPaperLoadTask loadTask;
	private final String message;

	NewsPaperLoadErrorTask(NewsPaperLoadTask task, String text) {
		super();
		loadTask = task;
		message = text;
	}

	@Override
	public final void run() {
		Toast.makeText(loadTask.newsPaperActivity.currentActivity, message, Toast.LENGTH_SHORT).show();
		loadTask.newsPaperActivity.currentActivity.dismissProgress();
	}
}
