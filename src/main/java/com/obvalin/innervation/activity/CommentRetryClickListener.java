package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Closes the comment screen through finishWithCount, same as the reload listener.
 */
final class CommentRetryClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	CommentRetryClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithCount();
	}
}
