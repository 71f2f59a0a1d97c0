/*
 * Opens the invite record screen from the user center, first setting needsRefresh on the activity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 邀请记录
final class InviteRecordClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	InviteRecordClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		activity.needsRefresh = true;
		Intent intent = new Intent(activity, InviteRecordActivity.class);
		activity.startActivity(intent);
	}
}
