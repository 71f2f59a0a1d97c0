/*
 * Started on a new thread by LoadMoreDetailListener. It fetches the comments between the
 * activity's beginIndex and endIndex for jobId and posts the list to AppendCommentsRunnable on the
 * handler.
 */
package com.obvalin.innervation.activity;

import java.util.ArrayList;

final class LoadMoreDetailTask implements Runnable {
	final LoadMoreDetailListener listener;

	LoadMoreDetailTask(LoadMoreDetailListener paramLoadMoreDetailListener) {
		this.listener = paramLoadMoreDetailListener;
	}

	@Override
	public final void run() {
		final ArrayList list = JobLectureDetailActivity.fetchComments(this.listener.activity.currentActivity,
				this.listener.activity.jobId, this.listener.activity.beginIndex, this.listener.activity.endIndex);
		this.listener.activity.handler.post(new AppendCommentsRunnable(this,list));
	}
}
