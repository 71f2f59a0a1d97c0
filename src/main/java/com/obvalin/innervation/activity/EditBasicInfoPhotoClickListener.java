/*
 * Opens the photo source dialog. It first makes sure imageDirectory exists, creating any missing
 * parents, so the camera listener has a place to save the picture. It then fits the camera and
 * album buttons with their listeners and shows the dialog anchored at the title bar's root view.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;

import java.io.File;

final class EditBasicInfoPhotoClickListener implements View.OnClickListener {
	final EditBasicInfoActivity activity;

	EditBasicInfoPhotoClickListener(
			EditBasicInfoActivity editbasicinfoactivity) {
		super();
		activity = editbasicinfoactivity;
	}

	@Override
	public final void onClick(View view) {
			File file = new File(AppConstants.imageDirectory);
			if (!file.exists())
				file.mkdirs();
			activity.photoDialog.showFirstButton();
			activity.photoDialog.showFirstButton();
			activity.photoDialog.setFirstButton("用相机拍摄", new EditBasicInfoCameraListener(this));
			activity.photoDialog.setSecondButton("从相册中选择", new EditBasicInfoAlbumListener(this));
			activity.photoDialog.showAt(activity.titleBar.rootView);
	}
}
