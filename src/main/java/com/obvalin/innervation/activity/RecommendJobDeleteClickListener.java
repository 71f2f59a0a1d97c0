/*
 * The edit button works in two steps. In editState 1, a tap enters selection mode: the back button
 * is swapped for select-all and cancel, the label changes and selections are reset. In editState
 * 2, it deletes the selected jobs.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class RecommendJobDeleteClickListener implements View.OnClickListener {
	final RecommendJobActivity activity;
	
	RecommendJobDeleteClickListener(RecommendJobActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		if (activity.editState == 1) {
			activity.titleBarView.leftButton.setVisibility(View.GONE);
			activity.selectAllButton.setVisibility(View.VISIBLE);
			activity.cancelButton.setVisibility(View.VISIBLE);
			activity.editButton.setText("删除");

			activity.jobAdapter.resetStates();
			activity.editState = 2;
		} else if (activity.editState == 2) {
			activity.jobAdapter.deleteSelected();
		}
	}
}
