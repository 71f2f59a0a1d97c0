package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 评论的提交响应
 */
final class CommentSubmitClickListener implements View.OnClickListener {
	final JobLectureCommentActivity activity;
	CommentSubmitClickListener(final JobLectureCommentActivity paramT) {
		activity = paramT;
	}
	@Override
	  public final void onClick(View paramView) {
		// The submission logic lives in submitComment; this listener only forwards the click.
		activity.submitComment();
	  }
}
