/*
 * Receives a bitmap from ImageLoader for the certificate screen and shows it as a square thumbnail
 * in the activity's achieveImage view; a null bitmap leaves the view unchanged.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

import com.obvalin.innervation.util.ImageLoader;

final class CertificateBitmapCallback implements ImageLoader.ImageCallback {
	final AddCertificateActivity activity;
	
	CertificateBitmapCallback(AddCertificateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(Bitmap pBitmap) {
		if (pBitmap != null) {
			MyCurriculumActivity.setSquareThumbnail(pBitmap, activity.achieveImage);
		}
	}
}
