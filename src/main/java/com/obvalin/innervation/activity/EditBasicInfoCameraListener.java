/*
 * Camera option of the photo dialog. It asks a camera app to save a picture in imageDirectory,
 * named after the current user id with a .jpg suffix, so id 42 gives 42.jpg. It starts the capture
 * with request code 5633, so the result returns to the activity, and then closes the dialog's
 * popup.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;

import java.io.File;

final class EditBasicInfoCameraListener implements View.OnClickListener {
	final EditBasicInfoPhotoClickListener listener;

	EditBasicInfoCameraListener(
			EditBasicInfoPhotoClickListener editbasicinfophotoclicklistener) {
		super();
		listener = editbasicinfophotoclicklistener;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(
				"output",
				Uri.fromFile(new File(
						AppConstants.imageDirectory,
						(new StringBuilder(String
								.valueOf(AppConstants.currentUserId)))
								.append(".jpg").toString())));
		listener.activity.startActivityForResult(intent, 5633);
		listener.activity.photoDialog.popup.dismiss();
	}
}
