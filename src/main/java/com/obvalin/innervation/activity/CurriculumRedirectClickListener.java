/*
 * Opens MyCurriculumActivity for a result with request code 0, so the batch delivery screen hears
 * back when the user returns, then closes the JobDialog that held the button.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.view.JobDialog;

final class CurriculumRedirectClickListener implements View.OnClickListener {
	final BatchDeliveryResumeActivity activity;
	
	private final JobDialog dialog;
	CurriculumRedirectClickListener(BatchDeliveryResumeActivity activity, JobDialog dialog) { 
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.currentActivity, MyCurriculumActivity.class);
		activity.startActivityForResult(intent, 0);
		dialog.dismiss();
	}
}
