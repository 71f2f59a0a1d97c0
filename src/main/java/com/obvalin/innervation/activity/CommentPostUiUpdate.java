/*
 * Main-thread step after CommentLoginThread. A loaded job refreshes the hot job's praise flag and
 * marks the subscription as checked. Whether or not the load succeeded, the progress is then
 * dismissed and the comment screen opens with request code 2.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJob;

final class CommentPostUiUpdate implements Runnable {
	final CommentLoginThread task;
	private final IndustryJob job;

	CommentPostUiUpdate(CommentLoginThread task, IndustryJob result) {
		this.task = task;
		this.job = result;
	}

	@Override
	public final void run() {
		if (job != null) {
			task.listener.listener.activity.hotJob.ispraise = job.ispraise;

			JobLectureActivity.markSubscribeChecked(task.listener.listener.activity);
		}
		task.listener.listener.activity.dismissProgress();
		task.listener.listener.activity.startActivityForResult((new Intent(task.listener.listener.activity.currentActivity,
				JobLectureCommentActivity.class)).putExtra("id",
				task.listener.listener.activity.hotJob.id), 2);
	}
}
