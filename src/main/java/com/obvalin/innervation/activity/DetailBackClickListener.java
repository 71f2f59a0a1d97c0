package com.obvalin.innervation.activity;

import android.app.Activity;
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
		// RESULT_OK and the updated detail are returned only when the comments changed.
		if (activity.commentsChanged) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
					"industryJobDetail", activity.jobDetail));
		}
		activity.finish();
	}
}
