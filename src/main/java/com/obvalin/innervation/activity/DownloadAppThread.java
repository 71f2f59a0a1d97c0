package com.obvalin.innervation.activity;

/**
 * Background thread whose whole work is access$800.
 */
final class DownloadAppThread extends Thread {
	final DownloadAppActivity activity;

	DownloadAppThread(DownloadAppActivity downloadappactivity) {
		super();
		activity = downloadappactivity;
	}

	@Override
	public final void run() {
		DownloadAppActivity.access$800(activity);
	}
}
