package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Selects every job in the adapter.
 */
final class RecommendJobMoreClickListener implements View.OnClickListener {
	final RecommendJobActivity activity;
	
	RecommendJobMoreClickListener(RecommendJobActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.jobAdapter.selectAllVisible();
	}
}
