/*
 * Shows a loaded bitmap in its ImageView and makes the view visible; a null bitmap leaves the view
 * unchanged.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageViewCallback implements ImageLoader.ImageCallback {
	private final ImageView imageView;
	private final ProgressBar progressBar;

	ImageViewCallback(ImageView imageView) {
		super();
		this.imageView = imageView;
		this.progressBar = null;
	}

	@Override
	public void onImageLoaded(final Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
