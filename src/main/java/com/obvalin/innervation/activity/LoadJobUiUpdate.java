/*
 * Applies a reloaded hot job on the main thread, then resumes at most one action flagged before
 * the logon screen opened. A non-null job updates the praise flag and marks the subscription as
 * checked. commentPending wins over praisePending, and each flag is cleared before its action
 * runs.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJob;

final class LoadJobUiUpdate implements Runnable {
	final LoadJobThread task;
	private final IndustryJob job;
	
	LoadJobUiUpdate(LoadJobThread paramLoadJobThread,IndustryJob paramJob) {
		task = paramLoadJobThread;
		job = paramJob;
	}

	@Override
	public final void run() {
		if (job != null) {

			task.activity.hotJob.ispraise = job.ispraise;
			JobLectureActivity.markSubscribeChecked(task.activity);
		}
		// Flags set before the logon screen opened pick the action to resume: commentPending opens
		// comments, praisePending praises.
		if (task.activity.commentPending) {
			task.activity.commentPending = false;
			task.activity.startActivityForResult((new Intent(task.activity.currentActivity,
					JobLectureCommentActivity.class)).putExtra("id",
					task.activity.hotJob.id), 2);
		} else if (task.activity.praisePending) {
			task.activity.praisePending = false;
			// No praise is sent when the reload failed or the job is already praised, meaning
			// ispraise is "1".
			if ((job != null)
					&& (!"1".equals(task.activity.hotJob.ispraise))) {
				JobLectureActivity.praiseHotJob(task.activity);
			}
		} 
		
	}
}
