/*
 * Updates the download screen from messages sent while the app package downloads. what 0 carries
 * an Integer progress and hides the back and restart buttons. what 1 shows both buttons with a
 * failure text. Other values are ignored.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DownloadAppHandler extends Handler {
	final DownloadAppActivity activity;

	DownloadAppHandler(DownloadAppActivity downloadappactivity) {
		super();
		activity = downloadappactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 0:
			activity.notificationText.setText("正在下载文件,请稍候...");
			activity.backButton.setVisibility(View.INVISIBLE);
			activity.restartButton.setVisibility(View.INVISIBLE);
			int i = ((Integer) message.obj).intValue();
			activity.progressBar.setProgress(i);
			break;
		case 1:
			activity.backButton.setVisibility(View.VISIBLE);
			activity.restartButton.setVisibility(View.VISIBLE);
			activity.notificationText.setText("下载失败,请重试");
			break;
		}
	}
}
