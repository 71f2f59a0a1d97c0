/*
 * Opens MyCurriculumActivity for a result with request code 0, so the job details activity's
 * onActivityResult receives the outcome, then closes tipDialog.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class CurriculumClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    CurriculumClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
		intent.setClass(this.activity.currentActivity, MyCurriculumActivity.class);
		this.activity.startActivityForResult(intent, 0);
		this.activity.tipDialog.dismiss();
    }

 
}
