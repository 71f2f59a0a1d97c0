/*
 * Login-state callback for the subscribe button. onDone dismisses the progress and opens
 * LogonActivity for result with request code 1. When onStatusChanged reports a login, the button's
 * current label picks the action: the pay_attention text starts SubscribeTask and any other text
 * starts UnsubscribeTask, each behind a loading indicator.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;

final class JobLectureLoginCallback implements
		ActivityStack.ActivityStateListener {
	final JobLectureActivity activity;

	JobLectureLoginCallback(final JobLectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDone() {
		activity.dismissProgress();

		Intent localIntent = new Intent();
		localIntent.setClass(activity, LogonActivity.class);
		activity.startActivityForResult(localIntent, 1);
	}

	@Override
	public final void onStatusChanged(final boolean isLogon) {
		activity.dismissProgress();

		if (isLogon) {

			if (activity.subscribeButton.getText().toString().trim().equals(activity.getString(R.string.pay_attention))) {
				activity.showLoading();
				activity.new SubscribeTask().execute();

			} else {
				activity.showLoading();
				activity.new UnsubscribeTask().execute();
			}

		}
	}
}
