/*
 * Opens ReadCommentActivity for the current article with request code 11. It passes the article
 * id, the activity's type and the comment count.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class WritingsCommentClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent localIntent = new Intent();
		localIntent.putExtra("targetid", this.activity.newsInfo.id);
		localIntent.putExtra("targettype", this.activity.type);
		int commentCount = 0;
		// While the count view still shows the placeholder "评论", no count exists and 0 is sent.
		// Otherwise the count comes from the view's tag, which must then hold an Integer.
		if (!"评论".equals(
				this.activity.commentCountView.getText().toString())) {
			commentCount = ((Integer) this.activity.commentCountView.getTag())
					.intValue();
		}
		localIntent.putExtra("commentCount", commentCount);
		localIntent.setClass(this.activity, ReadCommentActivity.class);
		this.activity.startActivityForResult(localIntent, 11);
	}

	WritingsCommentClickListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}

	final WritingsActivity activity;
}
