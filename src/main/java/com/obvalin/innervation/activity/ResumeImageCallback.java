/*
 * Receives a loaded thumbnail and passes it to MyCurriculumActivity.setSquareThumbnail for the
 * given ImageView.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvalin.innervation.util.ImageLoader;

// 取得缩略图回调设置
final class ResumeImageCallback implements ImageLoader.ImageCallback {

    // 所属界面
    final MyCurriculumActivity activity;
    // 设置的imageView
    private final ImageView imageView;

    ResumeImageCallback(MyCurriculumActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * A null bitmap is ignored, so a failed load leaves whatever the ImageView already shows.
     */
    @Override
    public final void onImageLoaded(Bitmap image) {
        // 当缩略图获取完成时，将缩略图设置为指定的格式
        if (image != null) {
            MyCurriculumActivity.setSquareThumbnail(image, imageView);
        }
    }
}
