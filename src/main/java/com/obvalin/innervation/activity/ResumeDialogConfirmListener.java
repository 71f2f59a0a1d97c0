/*
 * Verification callback for MyResumeActivity. Once verified, it sets the static resumeUpdated
 * flag, clears the check badge and starts ReadMyResumeActivity from the current activity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.view.MemberVerificationView;

final class ResumeDialogConfirmListener implements MemberVerificationView.VerificationListener {
	/**
	 * The click listener that created this callback, used only to reach its MyResumeActivity.
	 */
	final ResumeDialogClickListener clickListener;

	ResumeDialogConfirmListener(ResumeDialogClickListener listener) {
		super();
		this.clickListener = listener;
	}

	@Override
	public final void onVerified() {
		MyResumeActivity.resumeUpdated = true;
		this.clickListener.myResumeActivity.clearCheckBadge();
		Intent intent = new Intent();
		intent.setClass(this.clickListener.myResumeActivity.currentActivity, ReadMyResumeActivity.class);
		this.clickListener.myResumeActivity.startActivity(intent);
	}
}
