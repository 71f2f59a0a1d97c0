/*
 * Finishes the post-login praise flow on the main thread. With a reloaded job, it marks the
 * subscription as checked, copies ispraise and calls praiseHotJob unless the flag is "1". In that
 * case, and when the reload failed, it only dismisses the progress.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class PraiseUiUpdate implements Runnable {
	final PraiseLoginThread task;
	private final IndustryJob job;

	PraiseUiUpdate(PraiseLoginThread task,
			IndustryJob paramJob) {
		this.task = task;
		this.job = paramJob;

	}

	@Override
	public final void run() {
		if (job != null) {
			JobLectureActivity.markSubscribeChecked(this.task.listener.listener.activity);
			this.task.listener.listener.activity.hotJob.ispraise = job.ispraise;
			if (!"1".equals(this.task.listener.listener.activity.hotJob.ispraise)) {
				JobLectureActivity.praiseHotJob(this.task.listener.listener.activity);
			} else {
				this.task.listener.listener.activity.dismissProgress();
			}
		} else {
			this.task.listener.listener.activity.dismissProgress();
		}
	}
}
