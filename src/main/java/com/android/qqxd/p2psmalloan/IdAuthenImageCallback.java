/*
 * Shows a loaded citizen photo in the identity screen's photo view, which it reaches through the
 * owning load task's activity.
 */
package com.android.qqxd.p2psmalloan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.qqxd.p2psmalloan.util.ImageLoader;
import com.obvalin.innervation.R;

final class IdAuthenImageCallback implements ImageLoader.OnBitmapLoadedListener{

	final IdAuthenActivity_qqxd.LoadCitizenInfoTask owner;
	
	IdAuthenImageCallback(IdAuthenActivity_qqxd.LoadCitizenInfoTask ownerPtr) {
		owner = ownerPtr;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap means the load returned no image, so a bundled drawable is shown in its
		// place.
		if (null != bitmap) {
			owner.activity.photoImageView.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
        	owner.activity.photoImageView.setImageResource(R.drawable.btn_fav);
        }
	}
	
}
