/*
 * Click handler that closes the VIP dialog of MyResumeActivity and does nothing else.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ResumeDialogDismissListener implements View.OnClickListener {
	final MyResumeActivity myResumeActivity;

	ResumeDialogDismissListener(MyResumeActivity activity) {
		super();
		this.myResumeActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.myResumeActivity.vipDialog.dialog.dismiss();
	}
}
