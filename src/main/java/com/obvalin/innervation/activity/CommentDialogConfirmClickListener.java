/*
 * Confirming the comment dialog copies the typed text into activity.content before dismissing, so
 * the text outlives the closed dialog.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CommentDialogConfirmClickListener implements View.OnClickListener {
	final ReadCommentActivity activity;
	
	CommentDialogConfirmClickListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.content = activity.contentEdit.getText().toString();
		activity.commentDialog.dismiss();
	}
}
