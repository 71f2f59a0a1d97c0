/*
 * Checks the phone field before a verification code is requested. The field must be non-empty, be
 * 11 characters starting with 1 and pass ChinaMobileUtil.isChinaMobile. When it passes, countdown
 * is reset to 60 and SubmitCodeTask(false) runs behind a loading view; each failed check shows its
 * own message.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.util.ChinaMobileUtil;

final class SendCodeClickListener implements View.OnClickListener {

	final ChangePhoneActivity host;
	SendCodeClickListener(ChangePhoneActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		String phone = host.phoneEdit.getText().toString();
		if (!TextUtils.isEmpty(phone)) {
			if (phone.length() == 11 && phone.startsWith("1")) {
				if (ChinaMobileUtil.isChinaMobile(phone)) {
					host.countdown = 60;
					host.showLoading();
					host.new SubmitCodeTask(false).execute();
				} else {
					host.showMessage("请输入中国移动手机号码");
				}
			} else {
				host.showMessage("请输入正确的手机号码");
			}
		} else {
			host.showMessage("请输入手机号码");
		}
	}
}
