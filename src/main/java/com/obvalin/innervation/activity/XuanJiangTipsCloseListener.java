/*
 * Closes the first-run tips. If tipsVisible is set, it refreshes the tips through showTips. It
 * then stores firstshow as 1 in prefs and hides the help image and the first-show layout.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class XuanJiangTipsCloseListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View view) {
		if (this.activity.tipsVisible)
			this.activity.showTips(this.activity.remindState);
		this.activity.prefs.saveInt("firstshow", 1);
		this.activity.tipsHelpImage.setVisibility(View.GONE);
		this.activity.firstShowLayout.setVisibility(View.GONE);
	}

	XuanJiangTipsCloseListener(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
