/*
 * Copies the comment dialog's text into WritingsActivity.commentText before dismissing the dialog,
 * so the typed draft outlives the dialog.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class WritingsCommentConfirmListener implements View.OnClickListener {
	final WritingsActivity activity;

	public final void onClick(View paramView) {
		this.activity.commentText = this.activity.commentEditText.getText()
				.toString();
		this.activity.commentDialog.dismiss();
	}

	WritingsCommentConfirmListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
