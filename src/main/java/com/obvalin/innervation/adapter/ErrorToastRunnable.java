/*
 * Runs through the activity's handler after a subscribe request fails: shows the error text as a
 * short toast and hides the activity's progress display.
 */
package com.obvalin.innervation.adapter;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {

	final SubscribeRunnable request;
	private final String info;

	ErrorToastRunnable(SubscribeRunnable request, String info) {
		this.request = request;
		this.info = info;
	}

	@Override
	public void run() {
		Toast.makeText(request.confirmListener.adapter.activity, info, Toast.LENGTH_SHORT).show();
		request.confirmListener.adapter.activity.dismissProgress();
	}
}
