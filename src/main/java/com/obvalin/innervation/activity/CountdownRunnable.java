/*
 * A one-second countdown on the get-code button. While countdown is above 1, the runnable reposts
 * itself, decrements the count and shows the seconds left on the disabled button, so a start of 60
 * shows 59 first. At 1 or below, the button is enabled again.
 */
package com.obvalin.innervation.activity;

final class CountdownRunnable implements Runnable {

	final ChangePhoneActivity host;
	CountdownRunnable(ChangePhoneActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		if (host.countdown > 1) {
			host.uiHandler.postDelayed(this, 1000);
			host.countdown--;
			host.getCodeButton.setEnabled(false);
			host.getCodeButton.setText(host.countdown + "秒后获取");

		} else {
			host.getCodeButton.setEnabled(true);
			host.getCodeButton.setText("获取验证码");
			host.uiHandler.removeCallbacks(host.countdownRunnable);
		}
	}
};
