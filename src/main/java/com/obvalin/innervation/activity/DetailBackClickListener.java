package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class DetailBackClickListener implements
		View.OnClickListener {
	final JobLectureDetailActivity activity;
	DetailBackClickListener(JobLectureDetailActivity paramA) {
		activity = paramA;
	}
	@Override
	public final void onClick(View paramView) {
		// RESULT_OK (-1) and the updated detail are returned only when the comments changed.
		if (activity.commentsChanged) {
			activity.setResult(-1, new Intent().putExtra(
					"industryJobDetail", activity.jobDetail));
		}
		activity.finish();
	}
}
