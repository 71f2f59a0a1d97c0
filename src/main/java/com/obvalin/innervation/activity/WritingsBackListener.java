/*
 * Closes WritingsActivity by calling finish when its back view is clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class WritingsBackListener implements View.OnClickListener {
	final WritingsActivity activity;

	public final void onClick(View paramView) {
		this.activity.finish();
	}

	WritingsBackListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
