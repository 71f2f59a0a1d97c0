/*
 * Receives the outcome of the login request started by ThemeSpinnerClickListener and reaches the
 * SettingActivity through that listener. Both callbacks dismiss the progress shown for the
 * request. A status of not logged in also opens LogonActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

final class LoginResultListener implements ActivityStack.ActivityStateListener {
	final ThemeSpinnerClickListener clickListener;

	LoginResultListener(ThemeSpinnerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onDone() {
		clickListener.activity.dismissProgress();
	}

	@Override
	public final void onStatusChanged(boolean logedin) {
		clickListener.activity.dismissProgress();
		// Only a failed login needs LogonActivity; a successful one just clears the progress.
		if (!logedin) {
			Intent intent = new Intent();
			intent.setClass(clickListener.activity,
					LogonActivity.class);
			clickListener.activity.startActivity(intent);
		}
	}
}
