/*
 * Next button handler for PracticeListActivity with two modes. In nextStepMode it opens
 * ExperienceListActivity with the resume and flag true under request code 10, keeping this screen
 * open. Otherwise it acts like the back button, returning the resume with RESULT_OK when dirty and
 * finishing.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PracticeListNextListener implements View.OnClickListener {
	final PracticeListActivity practiceListActivity;

	PracticeListNextListener(PracticeListActivity activity) {
		super();
		practiceListActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (practiceListActivity.nextStepMode) {
			Intent nextIntent = new Intent(practiceListActivity.currentActivity, ExperienceListActivity.class);
			nextIntent.putExtra("userResume", practiceListActivity.resume);
			nextIntent.putExtra("flag", true);
			practiceListActivity.startActivityForResult(nextIntent, 10);
		} else {
			if (practiceListActivity.dirty) {
				Intent resultIntent = practiceListActivity.getIntent().putExtra("userResume", practiceListActivity.resume);
				practiceListActivity.setResult(Activity.RESULT_OK, resultIntent);
			}

			practiceListActivity.finish();
		}
	}
}
