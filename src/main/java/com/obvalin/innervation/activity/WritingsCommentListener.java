/*
 * Opens the comment dialog for a logged-in user. Otherwise it records "comment" as pendingText,
 * shows loading and starts a login check through a new LogonHelper.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class WritingsCommentListener implements View.OnClickListener {
	final WritingsActivity activity;

	public final void onClick(View paramView) {
		if ((AppConstants.currentUserId != null)
				&& (!"".equals(AppConstants.currentUserId))) {
			this.activity.showCommentDialog();
		} else {
			// WritingsHandler's case 0 checks for "comment" and opens the dialog once the data
			// arrives.
			this.activity.pendingText = "comment";
			this.activity.showLoading();
			this.activity.loginHelper = new LogonHelper();
			this.activity.loginHelper.checkLoginState(
					this.activity.currentActivity, this.activity);
		}
	}

	WritingsCommentListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
