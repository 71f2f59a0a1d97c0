/*
 * Worker thread started once the comment button's login check succeeds; it loads the hot job off
 * the UI thread and posts the result, even null, to CommentPostUiUpdate.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class CommentLoginThread extends Thread {
	final CommentLoginCallback listener;

	CommentLoginThread(CommentLoginCallback callback) {
		this.listener = callback;
	}

	@Override
	public final void run() {
		final IndustryJob job = JobLectureActivity.loadHotJob(
				this.listener.listener.activity.currentActivity);
		this.listener.listener.activity.handler.post(new CommentPostUiUpdate(
				this, job));
	}
}
