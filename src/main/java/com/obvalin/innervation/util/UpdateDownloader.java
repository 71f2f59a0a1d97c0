/*
 * Holds the shared state of an app-update download: the notification, its manager and id, the
 * context and the last progress-update time. DownloadHandler reads and writes all of it.
 * startDownload starts a DownloadThread with this downloader and the APK URL. isRunning is static
 * and is cleared by the handler when the download ends.
 */
package com.obvalin.innervation.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import com.obvalin.innervation.R;

public final class UpdateDownloader {

	public static boolean isRunning = false;
	NotificationManager notificationManager = null;
	Context context = null;
	Notification notification = null;
	/**
	 * Time of the last drawn progress notification; used by the handler to limit redraws to one
	 * per 1000 ms.
	 */
	long lastNotifyTime;
	final int notificationId = 1000;
	@SuppressLint("HandlerLeak")
	Handler handler = new DownloadHandler(this);

	@SuppressWarnings("deprecation")
	@SuppressLint("ShowToast")
	public UpdateDownloader(final Context context) {
		super();
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher, "",
				System.currentTimeMillis());
		// Keeps the user from clearing the progress notification; the handler cancels it
		// explicitly.
		notification.flags = Notification.FLAG_NO_CLEAR;
	}

	public final void startDownload(final String apkUrl) {
		new DownloadThread(this, apkUrl).start();
	}
}
