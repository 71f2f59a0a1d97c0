/*
 * Handles the result of a login started from the article page. Success sets commentPending and
 * reloads the article so the comment list opens afterwards; failure opens LogonActivity for manual
 * login.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

final class ArticleLoginListener implements ActivityStack.ActivityStateListener {
	final ArticleDetailActivity activity;
	
	ArticleLoginListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatusChanged(boolean state) {
		
		activity.dismissProgress();
		if (state) {
			activity.commentPending = true;
			activity.loadArticle();
		} else {
			Intent intent = new Intent(activity, LogonActivity.class);
			activity.startActivity(intent);
		}
	}
	
	@Override
	public void onDone() { }
}
