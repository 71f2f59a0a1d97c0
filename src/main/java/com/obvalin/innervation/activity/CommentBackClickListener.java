package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Closes the comment screen through finishWithCount, same as the details listener.
 */
final class CommentBackClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	CommentBackClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithCount();
	}
}
