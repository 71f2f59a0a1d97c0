/*
 * Ends XuanJiangHuiDetailsAcitvity by calling finish when its back view is clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class XuanJiangBackListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View arg0) {
		activity.finish();
	}

	XuanJiangBackListener(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
