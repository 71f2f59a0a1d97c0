/*
 * Closes the project-experience list; only when dirty is set does it first return RESULT_OK with
 * the updated resume under userResume, otherwise no result is set here.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ExperienceBackClickListener implements View.OnClickListener {
	final ProjectExperienceListActivity activity;
	
	ExperienceBackClickListener(ProjectExperienceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dirty) {
			Intent intent = activity.getIntent().putExtra("userResume", activity.resume);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		
		activity.finish();
	}
}
