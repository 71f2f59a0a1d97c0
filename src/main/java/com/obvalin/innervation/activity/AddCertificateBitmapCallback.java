/*
 * When an image finishes loading for the add-certificate screen, it is shown squared in the
 * achievement image and stored as the thumbnail, but only if the activity already holds a
 * thumbnail.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

import com.obvalin.innervation.util.ImageLoader;

final class AddCertificateBitmapCallback implements ImageLoader.ImageCallback {
    final AddCertificateActivity activity;
    AddCertificateBitmapCallback(AddCertificateActivity obj) {
        activity = obj;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        if (activity.thumbnail != null) {
            MyCurriculumActivity.setSquareThumbnail(bitmap, activity.achieveImage);
            activity.thumbnail = bitmap;
        }
    }
}
