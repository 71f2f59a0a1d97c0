/*
 * Holds a ChangePhoneActivity.SubmitCodeTask. When run, it makes that activity's get-code and
 * submit buttons unclickable, reaching them through the task's outer reference.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class DisableCodeButtonsRunnable implements Runnable {
	final ChangePhoneActivity.SubmitCodeTask host;
	DisableCodeButtonsRunnable(ChangePhoneActivity.SubmitCodeTask host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Disables both the get-code and submit buttons.
		ViewUtils.setClickable(host.outer.getCodeButton, false);
		ViewUtils.setClickable(host.outer.submitButton, false);
	}
};
