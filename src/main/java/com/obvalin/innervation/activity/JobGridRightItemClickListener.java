/*
 * Click handler for one job cell of the grid adapter. It captures that cell's IndustryJob when it
 * is built, so each click opens the detail screen for that job's id.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.IndustryJob;

final class JobGridRightItemClickListener implements View.OnClickListener {
	final JobLectureActivity.JobGridAdapter holder;

	private final IndustryJob job;

	JobGridRightItemClickListener(JobLectureActivity.JobGridAdapter paramJobGridAdapter,IndustryJob paramJob) {
		this.holder = paramJobGridAdapter;
		this.job = paramJob;
	}

	@Override
	public final void onClick(View v) {

		JobLectureDetailActivity.reloadJobDetail(
				holder.activity.currentActivity, this.job.id);
	}
}
