/*
 * Opens a photo preview dialog for the practice this listener was built with, using that item's
 * path, so each row's click shows its own image.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.view.PhotoPreviewDialog;

final class PracticeClickListener implements View.OnClickListener {
	private final Practice practice;
	final PracticeListActivity activity;
	
	PracticeClickListener(PracticeListActivity activity, Practice practice) {
		this.activity = activity;
		this.practice = practice;
	}

	@Override
	public void onClick(View v) {
		new PhotoPreviewDialog(activity.currentActivity, practice.path).showPreview();
	}
}
