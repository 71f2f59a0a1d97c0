/*
 * Waits for an ActivityStack state change on behalf of FindFragment. Both callbacks first dismiss
 * the host BaseActivity's progress. A foreground change then starts the intent given at
 * construction, and a background change does nothing more. onDone always opens LogonActivity.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.util.ActivityStack;

final class LogonResultListener
	implements ActivityStack.ActivityStateListener {
	final FindFragment fragment;
	private final Intent intent;
	LogonResultListener(FindFragment fragment, Intent intent) {
		this.fragment = fragment;
		this.intent = intent;
	}
	
	@Override
	public final void onStatusChanged(boolean isForeground) {
		((BaseActivity) fragment.getActivity()).dismissProgress();
		if(isForeground) {
			fragment.startActivity(intent);
		}
	}
	
	@Override
	public final void onDone() {
		((BaseActivity) fragment.getActivity()).dismissProgress();
		Intent i = new Intent();
	    i.setClass(fragment.getActivity(), LogonActivity.class);
	    fragment.startActivity(i);
	}
}
