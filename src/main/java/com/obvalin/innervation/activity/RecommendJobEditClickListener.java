/*
 * Leaves selection mode, undoing the delete listener's first step: it restores the back button,
 * hides select-all and cancel, clears selections, relabels the button and sets editState back to
 * 1.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class RecommendJobEditClickListener implements View.OnClickListener {
	final RecommendJobActivity activity;
	
	RecommendJobEditClickListener(RecommendJobActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 清除编辑标志
		activity.titleBarView.leftButton.setVisibility(View.VISIBLE);
		activity.selectAllButton.setVisibility(View.GONE);
		activity.cancelButton.setVisibility(View.GONE);
		activity.jobAdapter.clearSelection();
		activity.editButton.setText("编辑");

		activity.editState = 1;
	}
}
