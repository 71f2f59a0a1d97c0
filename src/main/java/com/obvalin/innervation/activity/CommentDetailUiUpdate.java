/*
 * Runs on the detail activity's handler after DetailCommentLoginThread has fetched the job detail.
 * When a detail came back, it copies the praise flag, marks user info as loaded and reloads the
 * screen. In every case it then dismisses the progress and opens the comment screen for jobId.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJobDetail;

final class CommentDetailUiUpdate implements Runnable {
	final DetailCommentLoginThread task;
	private final IndustryJobDetail detail;

	CommentDetailUiUpdate(DetailCommentLoginThread task, IndustryJobDetail result) {
		this.task = task;
		this.detail = result;
	}

	@Override
	public final void run() {
		if (detail != null) {
			task.listener.listener.activity.jobDetail.ispraise = detail.ispraise;

			JobLectureDetailActivity.markUserInfoLoaded(this.task.listener.listener.activity);

			this.task.listener.listener.activity.onLoadData();
		}
		this.task.listener.listener.activity.dismissProgress();

		// Request code 1, the same as on the direct path in DetailCommentButtonClickListener.
		task.listener.listener.activity.startActivityForResult((new Intent(task.listener.listener.activity.currentActivity,
				JobLectureCommentActivity.class)).putExtra("id",
				this.task.listener.listener.activity.jobId),
				(byte) 1);
	}
}
