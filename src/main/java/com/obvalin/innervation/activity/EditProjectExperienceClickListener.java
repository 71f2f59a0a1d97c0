/*
 * Opens the project-experience editor for one list row, passing that row's experience and the
 * resume owner's identity with request code 2.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.ProjectExperience;

final class EditProjectExperienceClickListener implements View.OnClickListener {
	private final ProjectExperience experience;
	final ProjectExperienceListActivity activity;
	private final int position;
	
	EditProjectExperienceClickListener(ProjectExperienceListActivity activity, int position, ProjectExperience experience) {
		this.activity = activity;
		this.position = position;
		this.experience = experience;
	}

	@Override
	public void onClick(View v) {
		// Records which row is being edited, since the intent carries the experience but not its
		// position; it is set before the activity starts.
		activity.editIndex = position;
		
		Intent intent = new Intent(activity.currentActivity, AddProjectExperienceActivity.class)
				.putExtra("projectExperience", experience)
				.putExtra("identity", activity.resume.userInfo.identity);
		// 跳转到更新经历
		activity.startActivityForResult(intent, 2);
	}
}
