package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

/**
 * Fetches the selected industry's child jobs in the background. A null result is posted too, so
 * the progress is dismissed.
 */
final class RefreshJobTask implements Runnable {
	final JobLectureActivity activity;

	RefreshJobTask(final JobLectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final IndustryJob job = JobLectureActivity.loadChildJobs(activity.currentActivity,
				activity.industryList.get(activity.selectedIndex));
		activity.handler.post(new RefreshJobUiUpdate(this, job));
	}
}
