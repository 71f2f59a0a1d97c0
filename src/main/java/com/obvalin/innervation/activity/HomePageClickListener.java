/*
 * Goes back to the home page. With FLAG_ACTIVITY_CLEAR_TOP, if the home activity is already in the
 * task, the activities above it are closed.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回主页
 * 
 */
final class HomePageClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	HomePageClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, HomePageActicvity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
