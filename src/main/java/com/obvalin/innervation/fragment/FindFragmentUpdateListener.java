/*
 * On a state change, calls FindFragment.openGoldenBlueAnswer when in the foreground and openLogon
 * otherwise; unlike FindFragmentSyncListener, pending tasks run only when onDone fires.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.ActivityStack;

final class FindFragmentUpdateListener
	implements ActivityStack.ActivityStateListener {
	final FindFragment fragment;
	FindFragmentUpdateListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onStatusChanged(boolean isForeground) {
		if(isForeground) {
			fragment.openGoldenBlueAnswer();
		} else {
			FindFragment.openLogon(fragment);
		}
	}
	
	@Override
	public final void onDone() {
		fragment.runPendingTasks();
	}
}
