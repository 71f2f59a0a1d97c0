/*
 * Each click passes the activity to the static ReadCommentActivity.submitComment.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CommentSendClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	CommentSendClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ReadCommentActivity.submitComment(activity);
	}
}
