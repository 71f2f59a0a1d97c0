/*
 * Handles the camera button of the PhotoChooser dialog. It builds an image-capture intent that
 * writes the photo into the app image directory, starts it from the chooser's activity, and then
 * closes the dialog.
 */
package com.obvalin.innervation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.obvalin.innervation.session.AppConstants;

import java.io.File;

final class CameraClickListener implements DialogInterface.OnClickListener {

    final PhotoChooser chooser;

    CameraClickListener(PhotoChooser photoChooser) {

        this.chooser = photoChooser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the chooser's prefix, then the current user id, then ".jpg". With the
        // default prefix "REM_" and user id 42 this gives REM_42.jpg.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppConstants.imageDirectory, this.chooser.fileNamePrefix
                        + AppConstants.currentUserId + ".jpg")));

        // The capture result returns to this activity's onActivityResult under request code 5633.
        this.chooser.activity.startActivityForResult(intent, 5633);

        dialog.dismiss();
    }
}
