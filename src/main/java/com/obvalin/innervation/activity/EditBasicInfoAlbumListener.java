package com.obvalin.innervation.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the album to pick a new head image; the activity handles request code 5634.
 */
final class EditBasicInfoAlbumListener implements View.OnClickListener {
	final EditBasicInfoPhotoClickListener listener;

	EditBasicInfoAlbumListener(
			EditBasicInfoPhotoClickListener editbasicinfophotoclicklistener) {
		super();
		listener = editbasicinfophotoclicklistener;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 5634 identifies this pick when the result returns.
		listener.activity.startActivityForResult(intent, 5634);
		listener.activity.photoDialog.popup.dismiss();
	}
}
