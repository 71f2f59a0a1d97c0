/*
 * Click handler that finishes the SatisfationActivity it holds, whatever view was clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SatisfationCloseListener implements View.OnClickListener {
	final SatisfationActivity activity;

	SatisfationCloseListener(SatisfationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
