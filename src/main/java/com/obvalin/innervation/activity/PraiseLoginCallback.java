package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class PraiseLoginCallback implements ActivityStack.ActivityStateListener {
	final PraiseClickListener listener;

	PraiseLoginCallback(PraiseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDone() {
		this.listener.activity.dismissProgress();
	}

	@Override
	public final void onStatusChanged(boolean loginStatus) {
		// Logged in: reload the job, then praise. Otherwise praisePending makes LoadJobUiUpdate praise
		// on its next run.
		if (loginStatus) {
			new PraiseLoginThread(this).start();
		} else {
			this.listener.activity.praisePending = true;
			LogonHelper.startLogonActivity(this.listener.activity.currentActivity,
					null);
		}
	}
}
