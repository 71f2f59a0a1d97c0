/*
 * Click handler that launches the system camera capture intent with request code 5633, asks it to
 * write the photo into imageDirectory, and dismisses the shared popup.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;

import java.io.File;

final class CameraCaptureClickListener
    implements View.OnClickListener
{
	final ChangeAvatarClickListener parent;

    CameraCaptureClickListener(ChangeAvatarClickListener changeavatarclicklistener)
    {
        parent = changeavatarclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file name is currentUserId plus .jpg, so user 42 gets 42.jpg and each new capture
        // replaces that user's earlier file.
        intent.putExtra("output", Uri.fromFile(new File(AppConstants.imageDirectory, (new StringBuilder()).append(AppConstants.currentUserId).append(".jpg").toString())));
        parent.parent.fragment.startActivityForResult(intent, 5633);
        parent.parent.fragment.actionSheet.popup.dismiss();
    }
}
