/*
 * Fills one practice-list ImageView with a loaded bitmap as a square thumbnail; each instance
 * holds its own target view, so a result fills only the view it was created for, and a null bitmap
 * is ignored.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvalin.innervation.util.ImageLoader;

final class ImageLoadCallback implements ImageLoader.ImageCallback {
	private final ImageView imageView;
	final PracticeListActivity activity;
	
	ImageLoadCallback(PracticeListActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap pBitmap) {
		if (pBitmap != null) {
			MyCurriculumActivity.setSquareThumbnail(pBitmap, imageView);
		}
	}
}
