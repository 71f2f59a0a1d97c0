/*
 * Back button handler that closes the batch delivery screen by finishing the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class BatchDeliveryBackClickListener implements View.OnClickListener {
	final BatchDeliveryResumeActivity activity;
	
	BatchDeliveryBackClickListener(BatchDeliveryResumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
