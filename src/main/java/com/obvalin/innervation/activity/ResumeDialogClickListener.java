/*
 * Click handler for the VIP dialog of MyResumeActivity. It dismisses the dialog, then builds a
 * MemberVerificationView whose listener opens the resume once verified, and calls reset on it.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.MemberVerificationView;

final class ResumeDialogClickListener implements View.OnClickListener {
	final MyResumeActivity myResumeActivity;

	ResumeDialogClickListener(MyResumeActivity activity) {
		super();
		this.myResumeActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.myResumeActivity.vipDialog.dialog.dismiss();
		(new MemberVerificationView(this.myResumeActivity.currentActivity, new ResumeDialogConfirmListener(this))).reset();
	}
}
