/*
 * Opens the tutor-invite page in FamilyActivity, passing its address and the type tag
 * "mytutorintent".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;

// 导师邀请
final class TutorClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	TutorClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		// This is a process-wide static flag, so it stays true until other code changes it.
		AppConstants.tutorRequested = true;

		Intent intent = new Intent();
		intent.setClass(activity, FamilyActivity.class);
		intent.putExtra("url", "http://203.0.113.1:80/touch/teach/mytutorintent");
		intent.putExtra("type", "mytutorintent");
		activity.startActivity(intent);
	}
}
