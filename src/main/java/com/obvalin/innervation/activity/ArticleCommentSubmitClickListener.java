package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Submits the text typed in the comment dialog as a comment on the article.
 */
final class ArticleCommentSubmitClickListener implements View.OnClickListener {
	final ArticleDetailActivity activity;
	
	ArticleCommentSubmitClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ArticleDetailActivity.submitComment(activity);
	}
}
