/*
 * Runs after member verification succeeds and branches on the action given at construction.
 * "delivery" calls startPerfectCheck, "watch" opens ReadMyResumeActivity and finishes the current
 * screen, and any other action does nothing.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.view.MemberVerificationView;

final class BatchDeliveryDialogListener implements MemberVerificationView.VerificationListener {
	final BatchDeliveryResumeActivity activity;
	private final String action;
	
	BatchDeliveryDialogListener(BatchDeliveryResumeActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onVerified() {
		if ("delivery".equals(action)) {
			activity.startPerfectCheck();
		} else if ("watch".equals(action)) {
			Intent intent = new Intent(activity.currentActivity,
					ReadMyResumeActivity.class);
			activity.currentActivity.startActivity(intent);
			activity.currentActivity.finish();
		}
	}
}
