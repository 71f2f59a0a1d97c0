/*
 * Posted by NewsPaperSubscribeTask after each attempt that passes the final isUnique check,
 * success or failure alike, to enable the subscribe button again.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class NewsPaperSubscribeFinishTask implements Runnable {
	final NewsPaperSubscribeTask subscribeTask;

	NewsPaperSubscribeFinishTask(NewsPaperSubscribeTask task) {
		super();
		subscribeTask = task;
	}

	@Override
	public final void run() {
		ViewUtils.setEnabled(subscribeTask.newsPaperDetailsActivity.subscribeButton, true);
	}
}
