/*
 * Opens the detail screen for the current hot job, reading hotJob.id at click time so a reloaded
 * hot job is picked up.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class OpenJobDetailClickListener implements
		View.OnClickListener {
	final JobLectureActivity activity;
	OpenJobDetailClickListener(JobLectureActivity paramA) {
		activity = paramA;
	}
	@Override
	public final void onClick(View paramView) {
		JobLectureDetailActivity.reloadJobDetail(activity.currentActivity,
				activity.hotJob.id);
	}
}
