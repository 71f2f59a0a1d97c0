/*
 * Checks the attachment form and starts the activity's SubmitAttachmentTask only when every check
 * passes. The checks run in order: an image path is set, a title is entered, the file exists with
 * ".jpg" in its path, the network is available, and AppState.userAccount is non-empty. The first
 * failure shows a toast and stops.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;

import java.io.File;

final class TakeAttachmentSubmitListener implements View.OnClickListener {
    TakeAttachmentSubmitListener(TakeAttachment_qqxd attachment) {
        this.attachment = attachment;
    }
    public final void onClick(View source) {
        // An empty path is rejected before a File is built from it.
        if (attachment.imagePath == null || attachment.imagePath.equals("")) {
        	 Toast.makeText(attachment, "您尚未操作照片", Toast.LENGTH_SHORT).show();
             return;
		}
        File file = new File(attachment.imagePath);
        // The title is written to the activity field even when the empty check that follows
        // rejects it.
        attachment.title = attachment.contentEdit.getText().toString();
        if (attachment.title == null || attachment.title.equals("")) {
        	 Toast.makeText(attachment, "请添加标题信息", Toast.LENGTH_SHORT).show();
             return;
		}
        // This is a substring match, so "a.jpg.tmp" passes while "a.JPG" or "a.jpeg" fails. A
        // missing file gets the same toast as having no path.
        if (file.exists() && attachment.imagePath.indexOf(".jpg") != -1) {
            if (NetworkUtil.isNetworkAvailable(attachment)) {
                // A null or empty userAccount is taken as an expired login, and no request is
                // made.
                if (AppState.userAccount != null && AppState.userAccount.length() > 0) {
                    // A new task is created for each submit because an AsyncTask instance can
                    // execute only once. The reference is kept on the activity.
                    attachment.submitTask = attachment.new SubmitAttachmentTask();
                    attachment.submitTask.execute(new Void[0]);
                } else {
                    Toast.makeText(attachment, "登录超时,请重新登录", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(attachment, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
            }
        } else { 
            Toast.makeText(attachment, "您尚未操作照片", Toast.LENGTH_SHORT).show();
        }
    }

    private final TakeAttachment_qqxd attachment;
}
