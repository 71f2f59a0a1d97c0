package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Opens the article's action menu on click.
 */
final class ArticleActionClickListener implements View.OnClickListener {
	final ArticleDetailActivity activity;
	
	ArticleActionClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ArticleDetailActivity.submitComment(activity);
	}
}
