/*
 * Click listener for one grid cell, holding the adapter and the single IndustryJob whose detail
 * screen it opens.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.IndustryJob;

/**
 * Opens the detail screen for the job this listener was constructed with.
 */
final class JobGridMiddleItemClickListener implements View.OnClickListener {
	final JobLectureActivity.JobGridAdapter holder;
	private final IndustryJob job;
	JobGridMiddleItemClickListener(JobLectureActivity.JobGridAdapter paramJobGridAdapter,IndustryJob paramJob) {
		holder = paramJobGridAdapter;
		job = paramJob;
	}
	@Override
	public final void onClick(View paramView) {
		// Only the job's id is passed on, and it is read at click time. The context comes from the
		// adapter's activity's currentActivity.
		JobLectureDetailActivity.reloadJobDetail(
				holder.activity.currentActivity, this.job.id);
	}
}
