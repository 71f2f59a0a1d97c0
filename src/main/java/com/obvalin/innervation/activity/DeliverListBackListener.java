/*
 * Back button of the delivery list; each tap hands control to the activity's finishWithResult
 * instead of finishing directly.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class DeliverListBackListener implements View.OnClickListener {
	final DeliverListActivity activity;

	DeliverListBackListener(DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finishWithResult();
	}
}
