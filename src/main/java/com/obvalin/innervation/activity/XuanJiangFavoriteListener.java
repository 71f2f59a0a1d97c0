/*
 * Toggles the favorite state of the talk shown in XuanJiangHuiDetailsAcitvity. For a logged-in
 * user, it shows loading and disables the favorite button. It then runs CancelCollectTask when
 * collecting is set, or starts a CollectThread for campusId otherwise. Without a login, it starts
 * a login check and sets action 1.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class XuanJiangFavoriteListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View paramView) {
		if ((AppConstants.currentUserId != null)
				&& (!"".equals(AppConstants.currentUserId))) {
			this.activity.showLoading();
			// Disabling the button blocks a second tap while the request runs;
			// XuanJiangShowProgressRunnable, run for a CollectThread, turns it back on.
			this.activity.handler.post(new XuanJiangFavoriteRefreshRunnable(this));
			if (this.activity.collecting)
				this.activity.new CancelCollectTask().execute(new Void[0]);
			else
				this.activity.new CollectThread(this.activity.campusId)
						.start();
		} else {
			this.activity.logonHelper = new LogonHelper();
			this.activity.logonHelper.checkLoginState(
					this.activity.currentActivity, this.activity);
			this.activity.action = 1;
		}
	}

	XuanJiangFavoriteListener(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
