/*
 * Closes the delivery dialog, then branches on the isEdit flag fixed at construction. When isEdit
 * is true it opens DeliverListActivity from the given context; otherwise it calls
 * JobDetailsActivity.openResultPage with the "delivery" action.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class DeliverClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;
    private final boolean isEdit;
    private final BaseActivity context;

    DeliverClickListener(JobDetailsActivity activity, boolean isEdit, BaseActivity context) {
        this.activity = activity;
        this.isEdit = isEdit;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
    	// Dismissing first means the dialog never stays above the next screen in either branch;
    	// deliveryDialog must exist or this throws.
    	this.activity.deliveryDialog.dialog.dismiss();
		if (this.isEdit) {
        	Intent inviteIntent = new Intent(this.context, DeliverListActivity.class);
			this.context.startActivity(inviteIntent);
		} else {
            JobDetailsActivity.openResultPage(this.activity, "delivery");
		}
    }

}
