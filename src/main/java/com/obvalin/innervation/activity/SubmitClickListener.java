/*
 * Runs the same phone checks as the send-code button plus a non-empty code, then runs
 * SubmitCodeTask(true). The checks go in order: empty phone, empty code, length and leading 1,
 * then carrier. Only the first failure's message is shown, so a 10-digit number with no code
 * reports the missing code.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.util.ChinaMobileUtil;

final class SubmitClickListener implements View.OnClickListener {

	final ChangePhoneActivity host;
	SubmitClickListener(ChangePhoneActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		String phone = host.phoneEdit.getText().toString();
		String code = host.codeEdit.getText().toString();
		if (!TextUtils.isEmpty(phone)) {
			if (!TextUtils.isEmpty(code)) {
				if (phone.length() == 11 && phone.startsWith("1")) {
					if (ChinaMobileUtil.isChinaMobile(phone)) {
						host.showLoading();
						host.new SubmitCodeTask(true).execute();
					} else {
						host.showMessage("请输入中国移动手机号码");
					}
				} else {
					host.showMessage("请输入正确的手机号码");
				}
			} else {
				host.showMessage("请输入验证码");
			}
		} else {
			host.showMessage("请输入手机号码");
		}
	}
}
