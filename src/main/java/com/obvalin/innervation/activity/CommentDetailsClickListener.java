package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Also closes through finishWithCount; behaves exactly like the back listener.
 */
final class CommentDetailsClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	CommentDetailsClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithCount();
	}
}
