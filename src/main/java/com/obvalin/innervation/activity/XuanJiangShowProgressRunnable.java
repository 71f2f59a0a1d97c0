/*
 * Re-enables the detail screen's favorite button for a CollectThread. This undoes the disabling
 * that XuanJiangFavoriteRefreshRunnable applied when the favorite click started.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class XuanJiangShowProgressRunnable implements Runnable {
	final XuanJiangHuiDetailsAcitvity.CollectThread owner;

	public final void run() {
		ViewUtils.setEnabled(
				this.owner.activity.favoriteButton, true);
	}

	XuanJiangShowProgressRunnable(
			XuanJiangHuiDetailsAcitvity.CollectThread paramCollectThread) {
		this.owner = paramCollectThread;
	}
}
