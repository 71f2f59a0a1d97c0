/*
 * Background thread started by DetailCommentLoginCallback after login succeeds. It fetches the
 * detail for the activity's jobId and hands the result, possibly null, to CommentDetailUiUpdate on
 * the activity's handler.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJobDetail;

final class DetailCommentLoginThread extends Thread {
	final DetailCommentLoginCallback listener;

	DetailCommentLoginThread(
			DetailCommentLoginCallback callback) {
		this.listener = callback;
	}

	@Override
	public final void run() {
		final IndustryJobDetail detail = JobLectureDetailActivity.fetchJobDetail(
				this.listener.listener.activity.currentActivity,
				this.listener.listener.activity.jobId);

		this.listener.listener.activity.handler.post(new CommentDetailUiUpdate(
				this, detail));
	}
}
