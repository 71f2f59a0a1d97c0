/*
 * On each touch of the scrolling view, shows the share hint image only when the view sits at the
 * top and adLoaded is set; in every other case the image is hidden.
 */
package com.obvalin.innervation.activity;

import android.view.MotionEvent;
import android.view.View;

final class XuanJiangScrollTouchListener implements View.OnTouchListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final boolean onTouch(View view, MotionEvent evnet) {
		if (view.getScrollY() == 0) {
			if (this.activity.adLoaded)
				this.activity.shareHintImage.setVisibility(View.VISIBLE);
			else
				this.activity.shareHintImage.setVisibility(View.GONE);
		} else {
			this.activity.shareHintImage.setVisibility(View.GONE);
		}
		// Returning false leaves the touch unconsumed, so the view still scrolls normally.
		return false;
	}

	XuanJiangScrollTouchListener(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
