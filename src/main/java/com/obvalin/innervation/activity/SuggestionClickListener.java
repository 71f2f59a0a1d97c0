/*
 * Starts the suggestion feedback screen from the user center with an explicit intent that carries
 * no extras.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 意见反馈
final class SuggestionClickListener implements View.OnClickListener {

	final UserCenterActivity activity;

	SuggestionClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, SuggestionActivity.class);
		activity.startActivity(intent);
	}

}
