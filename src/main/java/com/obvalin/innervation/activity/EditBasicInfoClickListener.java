/*
 * Opens the basic-info editor from the user center for a result under request code 0. It passes
 * the loaded user info, the head bitmap and the string index "-1".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 基本信息
 * 
 */
final class EditBasicInfoClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	EditBasicInfoClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		// A click before the user info has loaded is ignored.
		if (activity.hasLoadedInfo) {
			Intent intent = new Intent();
			intent.setClass(activity, EditBasicInfoActivity.class);
			intent.putExtra("info", activity.userInfo);
			intent.putExtra("bitmap", activity.headBitmap);
			intent.putExtra("index", "-1");
			activity.startActivityForResult(intent, 0);
		}
	}
}
