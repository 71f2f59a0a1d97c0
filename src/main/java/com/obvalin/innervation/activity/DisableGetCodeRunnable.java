/*
 * When run, makes the get-code button of the task's outer activity unclickable through ViewUtils.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class DisableGetCodeRunnable implements Runnable {
	final ChangePhoneActivity.SubmitCodeTask host;
	DisableGetCodeRunnable(ChangePhoneActivity.SubmitCodeTask host) {
		this.host = host;
	}

	@Override
    public void run() {
        ViewUtils.setClickable(host.outer.getCodeButton, false);
    }
};
