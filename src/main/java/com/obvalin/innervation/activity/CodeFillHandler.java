/*
 * Puts the trimmed text of a message into ChangePhoneActivity's code field, and leaves the field
 * unchanged when that text is blank.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

final class CodeFillHandler extends Handler {

	final ChangePhoneActivity host;
	CodeFillHandler(ChangePhoneActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		String rec = msg.obj.toString().trim();
		if (!"".equals(rec)) {
			host.codeEdit.setText(rec);
		}
	}
};
