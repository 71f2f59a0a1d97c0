package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class CommentLoginCallback implements ActivityStack.ActivityStateListener {
	final CommentButtonClickListener listener;

	CommentLoginCallback(CommentButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDone() {
		this.listener.activity.dismissProgress();
	}

	@Override
	public final void onStatusChanged(boolean loginStatus) {
		// Logged in: refresh the job, then open comments. Otherwise commentPending makes
		// LoadJobUiUpdate open comments on its next run.
		if (loginStatus) {
			new CommentLoginThread(this).start();
		} else {
			this.listener.activity.commentPending = true;
			LogonHelper.startLogonActivity(
					this.listener.activity.currentActivity, null);
		}
	}
}
