package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class DetailCommentLoginCallback implements ActivityStack.ActivityStateListener {
	final DetailCommentButtonClickListener listener;

	DetailCommentLoginCallback(DetailCommentButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDone() {
		this.listener.activity.dismissProgress();
	}

	@Override
	public final void onStatusChanged(boolean loginStatus) {

		// Logged in: reload the detail, then open comments. Otherwise commentPending is set
		// before the logon screen opens.
		if (loginStatus) {
			new DetailCommentLoginThread(this).start();
		} else {

			this.listener.activity.commentPending = true;
			LogonHelper.startLogonActivity(
					this.listener.activity.currentActivity, null);
		}
	}
}
