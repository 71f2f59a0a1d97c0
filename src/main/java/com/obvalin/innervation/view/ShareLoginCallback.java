/*
 * Handles the login-check result for the share popup's collect flow. The popup's context must be
 * an ArticleDetailActivity, because every call casts to it. The handler hides the progress, then
 * reloads the article when the user is logged in or opens LogonActivity when not. onDone does
 * nothing.
 */
package com.obvalin.innervation.view;

import android.content.Intent;

import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.util.ActivityStack;

final class ShareLoginCallback implements
		ActivityStack.ActivityStateListener {
	final ShareDialog sharePopup;

	ShareLoginCallback(ShareDialog sharePopup) {
		this.sharePopup = sharePopup;
	}

	@Override
	public final void onStatusChanged(boolean isLoggedIn) {
		((ArticleDetailActivity)sharePopup.context).dismissProgress();
		if (isLoggedIn) {
			((ArticleDetailActivity)sharePopup.context).loadArticle();
		} else {
			((ArticleDetailActivity)sharePopup.context).dismissProgress();
			Intent logonIntent = new Intent(sharePopup.context, LogonActivity.class);
			((ArticleDetailActivity)sharePopup.context).startActivity(logonIntent);
		}
	}

	@Override
	public final void onDone() {
	}
}
