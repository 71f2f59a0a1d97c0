/*
 * On each ActivityStack state change, runs FindFragment's pending tasks first. It then fetches the
 * passport when in the foreground, or opens logon otherwise; onDone does nothing.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.ActivityStack;

final class FindFragmentSyncListener implements
		ActivityStack.ActivityStateListener {
	final FindFragment fragment;
	FindFragmentSyncListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onStatusChanged(boolean isForeground) {
		fragment.runPendingTasks();
		if(isForeground) {
			fragment.fetchPassport();
		} else {
			FindFragment.openLogon(fragment);
		}
	}
	
	@Override
	public final void onDone() {
		
	}
	
}
