/*
 * Moves to the main screen on click by calling the main activity's static starter method, rather
 * than building an intent here.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class LoginMainActivityListener implements View.OnClickListener {
	
	final LoginActivity_qqxd activity;
	
	LoginMainActivityListener(LoginActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		MainActivity_qqxd.startMainActivity();
	}

}
