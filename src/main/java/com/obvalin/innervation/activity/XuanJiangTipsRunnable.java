/*
 * Looks up the tips help image in the detail layout, stores it in the activity's tipsHelpImage
 * field and makes it visible. XuanJiangTipsCloseListener later hides the image through that same
 * field.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.ImageView;

import com.obvalin.innervation.R;

final class XuanJiangTipsRunnable implements Runnable {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void run() {
		int[] arrayOfInt = new int[2];
		this.activity.tipsImage.getLocationInWindow(arrayOfInt);
		this.activity.tipsHelpImage = ((ImageView) this.activity
				.findViewById(R.id.tipshelp_image_xuanjianghui));
		this.activity.tipsHelpImage.setVisibility(View.VISIBLE);
	}

	XuanJiangTipsRunnable(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
