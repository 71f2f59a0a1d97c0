/*
 * Receives a loaded bitmap, passes it unchanged to an optional listener, then shows a rounded copy
 * in the target view; a null bitmap changes nothing.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obvalin.innervation.activity.UserCenterActivity;

final class AvatarImageCallback implements ImageLoader.ImageCallback {
	private final ImageView imageView;
	private final UserCenterActivity.BitmapCallback listener;

	AvatarImageCallback(final UserCenterActivity.BitmapCallback callback,
			final ImageView target) {
		super();
		listener = callback;
		imageView = target;
	}

	@Override
	public void onImageLoaded(final Bitmap bitmap) {
		if (bitmap != null) {
			if (listener != null) {
				listener.onBitmapReady(bitmap);
			}
			// The listener is called before rounding, so it gets the bitmap as loaded rather than
			// the rounded result.
			Bitmap newbmp = ImageViewLoader.toRoundBitmap(bitmap);
			imageView.setImageBitmap(newbmp);
		}
	}
}
