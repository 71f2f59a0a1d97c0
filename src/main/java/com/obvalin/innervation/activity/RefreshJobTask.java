package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

/**
 * Fetches the selected industry's child jobs in the background. A null result posts nothing.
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
		if (job != null) {
			activity.handler.post(new RefreshJobUiUpdate(this, job));
		}
	}
}
