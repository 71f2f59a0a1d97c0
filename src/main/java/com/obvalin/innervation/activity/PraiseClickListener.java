/*
 * Praise button for the hot job. With a non-empty currentUserId it praises at once through
 * praiseHotJob. Otherwise it shows loading and lets PraiseLoginCallback act on the outcome of the
 * LogonHelper check.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class PraiseClickListener implements View.OnClickListener {
	final JobLectureActivity activity;

	PraiseClickListener(JobLectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (TextUtils.isEmpty(AppConstants.currentUserId)) {
			if (activity.logonHelper == null) {
				activity.logonHelper = new LogonHelper();
			}
			activity.showLoading();
			activity.logonHelper.checkLoginState(
					activity.currentActivity, new PraiseLoginCallback(this));
		} else {
			JobLectureActivity.praiseHotJob(activity);
		}
	}
}
