/*
 * Shows a two-button dialog for adding a picture, with a camera listener and an album listener.
 * Both listeners get this chooser, which holds the activity that starts the intent and the file
 * name prefix. The camera listener uses both to name the output file.
 */
package com.obvalin.innervation.view;

import android.view.Gravity;

import com.obvalin.innervation.activity.BaseActivity;

public final class PhotoChooser {

    BaseActivity activity;

    String fileNamePrefix;

    public PhotoChooser(BaseActivity activity) {

        this.activity = activity;
        // The default prefix makes the camera file REM_<user id>.jpg.
        this.fileNamePrefix = "REM_";
    }

    public PhotoChooser(BaseActivity activity, String fileNamePrefix) {

        this.activity = activity;
        this.fileNamePrefix = fileNamePrefix;
    }

    public final void showPickerDialog() {

        // A new dialog is built on every call. The camera listener dismisses it after starting the
        // capture.
        JobDialog dialog = new JobDialog(this.activity);
        // The camera is bound to the negative button and the album to the positive one.
        dialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setTitle("添加图片");
        dialog.setNegativeButton("拍照", new CameraClickListener(this));
        dialog.setPositiveButton("相册", new AlbumClickListener(this));
        dialog.show();
    }
}
