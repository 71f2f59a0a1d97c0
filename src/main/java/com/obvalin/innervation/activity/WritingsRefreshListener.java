/*
 * Reloads WritingsActivity's data on click by passing this listener's activity to the static
 * refreshData.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class WritingsRefreshListener implements View.OnClickListener {
	final WritingsActivity activity;

	public final void onClick(View paramView) {
		WritingsActivity.refreshData(this.activity);
	}

	WritingsRefreshListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
