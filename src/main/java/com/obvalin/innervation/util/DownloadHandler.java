/*
 * Turns messages from the update download into effects on the UpdateDownloader's notification.
 * Message what 0 clears the running flag, cancels the notification and shows a toast. Message what
 * 200 carries a percentage in arg1. Below 100 it redraws the progress notification, throttled by
 * the downloader's lastNotifyTime. At 100 or more it cancels the notification and opens the saved
 * file from obj as an APK install.
 */
package com.obvalin.innervation.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obvalin.innervation.R;

final class DownloadHandler extends Handler {
		final UpdateDownloader updater;

		DownloadHandler(UpdateDownloader updater) {
			super();
			this.updater = updater;
		}

		@Override
		public void dispatchMessage(final Message msg) {
			// The default dispatch runs first, and the handling below happens here instead of in
			// handleMessage.
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				UpdateDownloader.isRunning = false;
				updater.notificationManager.cancel(updater.notificationId);
				Toast.makeText(
						updater.context,
						"" + updater.context.getString(R.string.app_name) + "",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				// Any value from 100 up counts as complete, and obj must then hold the saved file
				// path.
				if (msg.arg1>=100) {
					UpdateDownloader.isRunning = false;
					updater.notificationManager.cancel(updater.notificationId);
					String savePath = msg.obj.toString();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse("file://" + savePath),
							"application/vnd.android.package-archive");
					updater.context.startActivity(intent);
				} else {
					// 每隔1000毫秒最多更新一次进度通知
					if ((System.currentTimeMillis() - updater.lastNotifyTime) <= 1000) {
						// Example: after a redraw at time 0, an update at 800 ms is dropped and
						// one at 1001 ms is drawn.
						return;
					}
					notifyProgress(updater.notification, updater.context, msg.arg1);
					// The time is recorded only after a redraw, so dropped updates do not extend
					// the window.
					updater.lastNotifyTime = System.currentTimeMillis();
				}
			}
		}
		
		private void notifyProgress(final Notification notify,
				final Context activity, final int progress) {
			// A new RemoteViews each time replaces the notification's whole content view.
			RemoteViews remoteView = new RemoteViews(activity.getPackageName(),
					R.layout.notification_update_version);

			remoteView.setTextViewText(R.id.tvProgress_notification_update_version, progress + "%");
			remoteView.setProgressBar(R.id.pb_notification_update_version, 100,
					progress, false);
			notify.contentView = remoteView;

			PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
					new Intent(), 0);
			notify.contentIntent = pendingIntent;
			updater.notificationManager.notify(updater.notificationId, notify);// 这句一定要，这是最终显示到状态栏的地方
		}
	}
