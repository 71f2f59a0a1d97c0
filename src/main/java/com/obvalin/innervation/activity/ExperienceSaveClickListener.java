/*
 * Finishes the project-experience list and chooses what to hand back to the caller.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ExperienceSaveClickListener implements View.OnClickListener {
	final ProjectExperienceListActivity activity;

	ExperienceSaveClickListener(ProjectExperienceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// nextStepMode takes priority and returns custom result code 10 with the resume even if
		// nothing changed; otherwise RESULT_OK is set only when dirty.
		if (activity.nextStepMode) {
			Intent nextIntent = activity.getIntent();
			nextIntent.putExtra("userResume", activity.resume);
			activity.setResult(10, nextIntent);
		} else if (activity.dirty) {
			Intent intent = activity.getIntent().putExtra("userResume", activity.resume);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
