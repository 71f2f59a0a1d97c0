/*
 * Comment button for the job detail screen. A logged-in user, meaning one with a non-empty
 * currentUserId, opens JobLectureCommentActivity for jobId with request code 1. Otherwise a lazily
 * created LogonHelper checks the login state and DetailCommentLoginCallback carries on.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class DetailCommentButtonClickListener implements View.OnClickListener {
	final JobLectureDetailActivity activity;

	DetailCommentButtonClickListener(JobLectureDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (TextUtils.isEmpty(AppConstants.currentUserId)) {
			if (this.activity.logonHelper == null) {
				this.activity.logonHelper = new LogonHelper();
			}
			// The loading shown here is dismissed by the callback's onDone or later by
			// CommentDetailUiUpdate.
			this.activity.showLoading();
			this.activity.logonHelper.checkLoginState(
					this.activity.currentActivity, new DetailCommentLoginCallback(this));
		} else {
			this.activity.startActivityForResult((new Intent(this.activity.currentActivity,
					JobLectureCommentActivity.class)).putExtra("id",
					this.activity.jobId),  (byte) 1);
		}
	}
}
