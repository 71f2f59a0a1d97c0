/*
 * Click handler that closes the article's comment dialog without submitting what was typed.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CommentDialogDismissListener implements View.OnClickListener {
	final ArticleDetailActivity activity;
	
	CommentDialogDismissListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.commentDialog.dismiss();
	}
}
