/*
 * Opens SettingActivity from UserCenterActivity and sets the activity's needsRefresh flag to true
 * just before starting it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设置点击监听
 * 
 */
final class UserCenterSettingClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	UserCenterSettingClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		
		activity.needsRefresh = true;
		activity.startActivity(intent);
	}
}
