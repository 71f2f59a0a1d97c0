/*
 * Runnable that uploads a local avatar file for the current user on whatever thread runs it, then
 * reports through the fragment's handler. It builds the request string for method
 * isw.user.uploadavatar with the current user id and posts the file through MultipartUploader. The
 * handler gets what 2 for a non-null response, or what -1 with a fixed text when the response is
 * null or any exception is thrown.
 */
package com.obvalin.innervation.fragment;

import android.os.Message;

import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.MultipartUploader;

import java.io.File;

final class AvatarUploadTask
    implements Runnable
{
	final UserCenterFragment fragment;
    private final File avatarFile;

    AvatarUploadTask(UserCenterFragment usercenterfragment, File file)
    {
        fragment = usercenterfragment;
        avatarFile = file;

    }

    @Override
    public final void run()
    {
        try
        {
            RequestObject requestobject = new RequestObject();
            requestobject.method = "isw.user.uploadavatar";
            requestobject.map.put("userid", AppConstants.currentUserId);
            String s = RequestBuilder.build(requestobject);
            String s1 = MultipartUploader.uploadFile(avatarFile, s);
            Message message = fragment.handler.obtainMessage();
            // Only a null response counts as failure; the content of a non-null response is never
            // inspected.
            if(s1 == null)
            {
                message.what = -1;
                message.obj = "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            } else
            {
                message.what = 2;
            }
            fragment.handler.sendMessage(message);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            fragment.handler.obtainMessage(-1, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5").sendToTarget();
        }
    }
}
