/*
 * Runnable whose run calls checkLocationPermission on the NearWorkActivity it was built with.
 */
package com.obvalin.innervation.activity;

final class NearWorkRefreshTask implements Runnable {
	final NearWorkActivity nearWorkActivity;

	NearWorkRefreshTask(NearWorkActivity activity) {
		super();
		nearWorkActivity = activity;
	}

	@Override
	public final void run() {
		nearWorkActivity.checkLocationPermission();
	}
}
