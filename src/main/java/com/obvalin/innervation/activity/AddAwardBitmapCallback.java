/*
 * Receives a bitmap from ImageLoader for AddAwardActivity, shows it through
 * MyCurriculumActivity.setSquareThumbnail in the thumbnail view and stores it as the activity's
 * thumbnail.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

import com.obvalin.innervation.util.ImageLoader;

final class AddAwardBitmapCallback implements ImageLoader.ImageCallback {
    final AddAwardActivity activity;

    AddAwardBitmapCallback(AddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        // Acts only when the activity already holds a thumbnail; otherwise the loaded bitmap is
        // dropped.
        if (activity.thumbnail != null) {
            MyCurriculumActivity.setSquareThumbnail(bitmap, activity.thumbnailView);
            activity.thumbnail = bitmap;
        }
    }
}
