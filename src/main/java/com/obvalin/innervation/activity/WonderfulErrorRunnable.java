/*
 * Shows the failure state after WonderfulActivity's AdLoadThread fails. It dismisses progress,
 * hides the web view container, shows the error layout and toasts the thread's message.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;

final class WonderfulErrorRunnable implements Runnable {
	final WonderfulActivity.AdLoadThread owner;

	public final void run() {
		this.owner.activity.dismissProgress();
		this.owner.activity.findViewById(R.id.wondwebll_adwebview)
				.setVisibility(View.GONE);
		this.owner.activity.errorLayout.setVisibility(View.VISIBLE);
		Toast.makeText(this.owner.activity.currentActivity, this.owner.message,
				Toast.LENGTH_SHORT).show();
	}

	WonderfulErrorRunnable(WonderfulActivity.AdLoadThread paramAdLoadThread) {
		this.owner = paramAdLoadThread;
	}
}
