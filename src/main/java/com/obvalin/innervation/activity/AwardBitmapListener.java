/*
 * Shows a bitmap loaded through ImageLoader as a square thumbnail in AddAwardActivity's thumbnail
 * view, using MyCurriculumActivity.setSquareThumbnail.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

import com.obvalin.innervation.util.ImageLoader;

final class AwardBitmapListener implements ImageLoader.ImageCallback
{
    
    final AddAwardActivity activity;
    AwardBitmapListener(AddAwardActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public final void onImageLoaded(Bitmap bitmap)
    {
        // A null bitmap leaves the thumbnail view as it is.
        if (bitmap != null)
        {
            MyCurriculumActivity.setSquareThumbnail(bitmap, this.activity.thumbnailView);
        }
        
    }
    
    
}
