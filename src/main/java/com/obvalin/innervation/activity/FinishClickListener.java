/*
 * Closes ChangePhoneActivity with result code 3 and an intent that carries no extras.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final ChangePhoneActivity host;
	FinishClickListener(ChangePhoneActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.setResult(3, new Intent());
		host.finish();
	}
}
