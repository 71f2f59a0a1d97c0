/*
 * Handler that updates the software update screen from download messages. For what 0 it shows the
 * downloading text, hides the retry button and sets the bar from "progress"; for what 1 it shows
 * the retry button and a failure text.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class UpdateProgressHandler extends Handler {

    final UpdateSoftActivity activity;

    UpdateProgressHandler(UpdateSoftActivity activity) { this.activity = activity; }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.notiText.setText("正在下载文件,请稍候...");
                activity.reDownloadButton.setVisibility(View.GONE);
                // A missing "progress" entry reads as 0.
                int progress = msg.getData().getInt("progress");
                activity.progressBar.setProgress(progress);
                break;
            case 1:
                activity.reDownloadButton.setVisibility(View.VISIBLE);
                activity.notiText.setText("下载失败,请重试");
                break;
            default:
                break;
        }
    }

}
