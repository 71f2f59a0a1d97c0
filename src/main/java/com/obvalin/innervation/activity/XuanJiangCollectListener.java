/*
 * For a logged-in user, asks loginHelper to check the account binding. Otherwise it starts a login
 * check through a new LogonHelper.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class XuanJiangCollectListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View paramView) {
		if ((AppConstants.currentUserId != null)
				&& (!"".equals(AppConstants.currentUserId)))
			this.activity.loginHelper.checkBind();
		else {
			this.activity.logonHelper = new LogonHelper();
			this.activity.logonHelper.checkLoginState(
					this.activity.currentActivity, this.activity);
			// action marks which click to resume after login: this listener uses 0, the favorite
			// listener uses 1 and the report listener uses 3.
			this.activity.action = 0;
		}
	}

	XuanJiangCollectListener(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
