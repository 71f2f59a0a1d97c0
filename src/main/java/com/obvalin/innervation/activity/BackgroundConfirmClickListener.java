/*
 * Confirm button handler that saves whichever background is currently selected on
 * BackgroundListActivity, as set by the item click listener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class BackgroundConfirmClickListener implements View.OnClickListener {
	final BackgroundListActivity activity;
	
	BackgroundConfirmClickListener(BackgroundListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveBackground(activity.currentBackground);
	}
}
