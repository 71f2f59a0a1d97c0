/*
 * Reloads the hot job off the UI thread once login is confirmed, so PraiseUiUpdate can read the
 * current praise flag; a null result is posted too.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class PraiseLoginThread extends Thread {
	final PraiseLoginCallback listener;

	PraiseLoginThread(PraiseLoginCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		final IndustryJob job = JobLectureActivity.loadHotJob(this.listener.listener.activity.currentActivity);
		this.listener.listener.activity.handler.post(new PraiseUiUpdate(this,
				job));
	}
}
