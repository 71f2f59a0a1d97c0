/*
 * Opens ReportErrorMsgActivity for a logged-in user, passing the talk's lectureName as "name" and
 * campusId as "id". Without a login, it starts a login check through a new LogonHelper and records
 * action 3 as the pending step.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class XuanJiangReportListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View paramView) {
		if ((AppConstants.currentUserId != null)
				&& (!"".equals(AppConstants.currentUserId))) {
			Intent intent = new Intent(this.activity,
					ReportErrorMsgActivity.class);
			intent.putExtra("name", this.activity.lectureName);
			intent.putExtra("id", this.activity.campusId);
			this.activity.startActivity(intent);
		} else {
			this.activity.logonHelper = new LogonHelper();
			this.activity.logonHelper.checkLoginState(
					this.activity.currentActivity, this.activity);
			this.activity.action = 3;
		}
	}

	XuanJiangReportListener(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
