/*
 * Runs off the UI thread. It waits one second, then uploads the avatar file with a request built
 * for the current user id. It reports through the activity's saveResultHandler: arg1 1 on success
 * with infoChanged set, or -1 and a message when the uploader returns null.
 */
package com.obvalin.innervation.activity;

import android.os.Message;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.MultipartUploader;

import java.io.File;

final class DelayedAvatarUploadTask implements Runnable
{
    DelayedAvatarUploadTask(EditBasicInfoActivity ac, File f) {
        this.activity = ac;
        this.file = f;
    }

    @Override
    public final void run()
    {
        Message msg = activity.saveResultHandler.obtainMessage();
        try
        {
            Thread.sleep(1000);

            if (MultipartUploader.uploadFile(this.file, EditBasicInfoActivity.buildUploadAvatarRequest(AppConstants.currentUserId)) == null)
            {
                msg.arg1 = -1;
                msg.obj = "网络异常,请稍后重试";
            }
            else
            {
                activity.infoChanged = true;
                msg.arg1 = 1;
            }

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Sent after the catch as well, so an interrupted sleep still posts the message, with no
        // upload and arg1 never assigned.
        activity.saveResultHandler.sendMessage(msg);
    }

    final EditBasicInfoActivity activity;
    private final File file;
}
