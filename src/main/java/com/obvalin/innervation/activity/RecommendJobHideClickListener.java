/*
 * Hides the suggestion banner above the recommended job list; nothing else changes.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class RecommendJobHideClickListener implements View.OnClickListener {
	final RecommendJobActivity activity;
	
	RecommendJobHideClickListener(RecommendJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.suggestionLayout.setVisibility(View.GONE);
	}
}
