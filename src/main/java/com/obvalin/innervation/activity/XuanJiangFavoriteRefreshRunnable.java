/*
 * Disables the detail screen's favorite button. XuanJiangFavoriteListener posts it to the
 * activity's handler before a collect or cancel request starts.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class XuanJiangFavoriteRefreshRunnable implements Runnable {
	final XuanJiangFavoriteListener owner;

	public final void run() {
		ViewUtils.setEnabled(this.owner.activity.favoriteButton, false);
	}

	XuanJiangFavoriteRefreshRunnable(XuanJiangFavoriteListener paramXuanJiangFavoriteListener) {
		this.owner = paramXuanJiangFavoriteListener;
	}
}
