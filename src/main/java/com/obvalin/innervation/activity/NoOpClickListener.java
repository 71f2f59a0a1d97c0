/*
 * Click listener that holds the user center activity but does nothing when clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	final UserCenterActivity activity;

	NoOpClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
	}
}
