/*
 * Handles the comment button on the hot-job screen: a user with a non-empty currentUserId goes
 * straight to JobLectureCommentActivity, and anyone else first has the login state checked, with
 * CommentLoginCallback deciding what follows.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class CommentButtonClickListener implements View.OnClickListener {
	final JobLectureActivity activity;

	CommentButtonClickListener(JobLectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (TextUtils.isEmpty(AppConstants.currentUserId)) {
			if (activity.logonHelper == null) {
				// Created only on first need and kept on the activity, so later clicks reuse the
				// same helper.
				activity.logonHelper = new LogonHelper();
			}
			activity.showLoading();
			activity.logonHelper.checkLoginState(
					activity.currentActivity, new CommentLoginCallback(this));
		} else {
			// Request code 2 with the hot job's id as the "id" extra, the same pair
			// CommentPostUiUpdate uses after login.
			activity.startActivityForResult((new Intent(activity.currentActivity,
					JobLectureCommentActivity.class)).putExtra("id",
					activity.hotJob.id), 2);
		}
	}
}
