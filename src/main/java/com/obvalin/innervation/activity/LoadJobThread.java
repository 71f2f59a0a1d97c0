/*
 * Reloads the hot job off the UI thread, dismisses the progress and posts the result, null or not,
 * to LoadJobUiUpdate, which resumes any action left pending.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class LoadJobThread extends Thread {
	final JobLectureActivity activity;
	
	LoadJobThread(JobLectureActivity paramA) {
		this.activity = paramA;
	}
	
	@Override
	public final void run() {
		final IndustryJob job = JobLectureActivity.loadHotJob(this.activity.currentActivity);
		activity.dismissProgress();
		activity.handler.post(new LoadJobUiUpdate(this, job));
	}
}
