/*
 * Closes the delivery dialog, then branches on the isEdit flag fixed at construction. When isEdit
 * is true it opens ReadMyResumeActivity from the given context; otherwise it calls
 * JobDetailsActivity.openResultPage with the "watch" action.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class ResumeClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;
    private final boolean isEdit;
    private final BaseActivity context;

    ResumeClickListener(JobDetailsActivity activity, boolean isEdit, BaseActivity context) {
        this.activity = activity;
        this.isEdit = isEdit;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
    	// Dismissal comes first in both branches, and deliveryDialog must exist or this line
    	// throws.
    	this.activity.deliveryDialog.dialog.dismiss();
		if (this.isEdit) {
	    	Intent readMyResumeIntent = new Intent(this.context, ReadMyResumeActivity.class);
	        this.context.startActivity(readMyResumeIntent);
		} else {
	        JobDetailsActivity.openResultPage(this.activity, "watch");
		}
    }

}
