/*
 * Hands the activity captured in the constructor to the static downloadApp; the download runs off
 * the caller's thread only once start is called.
 */
package com.obvalin.innervation.activity;

/**
 * Background thread whose whole work is downloadApp.
 */
final class DownloadAppThread extends Thread {
	final DownloadAppActivity activity;

	DownloadAppThread(DownloadAppActivity downloadappactivity) {
		super();
		activity = downloadappactivity;
	}

	@Override
	public final void run() {
		DownloadAppActivity.downloadApp(activity);
	}
}
