/*
 * Starts writing a comment, asking for login first when no user is set.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;

final class ReadCommentSubmitClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	ReadCommentSubmitClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled first to block repeat taps, and CommentHandler or LogonCallback
		// enable it again. A null or empty currentUserId triggers a login check with the activity
		// as listener; otherwise the input dialog opens at once.
		ViewUtils.setClickable(activity.commentButton, false);

		if (AppConstants.currentUserId == null || "".equals(AppConstants.currentUserId)) {
			activity.showLoading();
			activity.loginHelper = new LogonHelper();		
			activity.loginHelper.checkLoginState(activity.currentActivity, activity);
		} else {
			activity.showCommentInput();
		}
	}
}
