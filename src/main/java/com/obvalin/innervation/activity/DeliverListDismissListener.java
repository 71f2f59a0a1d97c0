/*
 * Closes the delivery list's tip dialog and does nothing else, unlike the variant that also opens
 * the filter dialog.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class DeliverListDismissListener implements View.OnClickListener {
	final DeliverListActivity activity;

	DeliverListDismissListener(DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.tipDialog.dialog.dismiss();
	}
}
