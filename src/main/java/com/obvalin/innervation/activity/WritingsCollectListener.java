/*
 * Handles the collect click on WritingsActivity. A logged-in user whose article is not yet
 * collected gets a loading indicator and a WritingsLoader thread with argument 1. Without a login,
 * the click is saved and a login check starts.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class WritingsCollectListener implements View.OnClickListener {
	final WritingsActivity activity;

	public final void onClick(View paramView) {
		if ((AppConstants.currentUserId != null)
				&& (!"".equals(AppConstants.currentUserId))) {
			if (!this.activity.isCollected) {
				this.activity.showLoading();
				new Thread(this.activity.new WritingsLoader(
						1)).start();
			}
		} else {
			// WritingsHandler's case 0 reads "collect" here and runs the collect request once the
			// login completes.
			this.activity.pendingText = "collect";
			this.activity.showLoading();
			this.activity.loginHelper = new LogonHelper();
			this.activity.loginHelper.checkLoginState(
					this.activity.currentActivity, this.activity);
		}
	}

	WritingsCollectListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
