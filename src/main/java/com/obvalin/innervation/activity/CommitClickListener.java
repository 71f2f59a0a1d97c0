/*
 * Forwards a click on the comment box's submit button to the held WritingsActivity's
 * submitComment.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 评论框的提交按钮，提交输入的评论
 */
final class CommitClickListener implements View.OnClickListener {
	final WritingsActivity activity;

	CommitClickListener(WritingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.submitComment();
	}
}
