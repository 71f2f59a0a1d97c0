/*
 * Opens the add-project screen for the resume's owner, passing the identity extra and starting it
 * with request code 1, which differs from the 2 used by the edit listener.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class AddProjectExperienceClickListener implements View.OnClickListener {
	final ProjectExperienceListActivity activity;
	
	AddProjectExperienceClickListener(ProjectExperienceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.currentActivity, AddProjectExperienceActivity.class)
				.putExtra("identity", activity.resume.userInfo.identity);
		activity.startActivityForResult(intent, 1);
	}
}
