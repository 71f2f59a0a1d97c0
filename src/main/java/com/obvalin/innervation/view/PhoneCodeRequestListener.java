/*
 * Checks the typed phone number and asks the server to send an SMS verification code;
 * SmsCodeCallback handles the reply.
 */
package com.obvalin.innervation.view;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.parser.SMSVerificationCodeParser;
import com.obvalin.innervation.util.ChinaMobileUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

/**
 * 手机号码验证获取手机验证码的点击事件
 */
final class PhoneCodeRequestListener implements View.OnClickListener { 
	    final MemberVerificationView owner;

	    PhoneCodeRequestListener(MemberVerificationView owner) {
	        this.owner = owner;

	    }

	    @Override
		public final void onClick(View paramView) {
			String str = owner.phoneEdit.getText().toString();
			// The checks run in order: empty input, then shape, then China Mobile membership. Each
			// failure shows a message and sends nothing. The shape check looks only at the first
			// character and the length, so an 11-character entry starting with "1" passes even if
			// it holds non-digits.
			if (!TextUtils.isEmpty(str)) {
				if (!str.startsWith("1") || str.length() != 11) {
					owner.activity.showMessage("请输入正确的手机号码");
					return;
				}
				if (!ChinaMobileUtil.isChinaMobile(str)) {
					owner.activity.showMessage("请输入中国移动手机号码");
					return;
				}
				// Sets the count back to a full 60 before each request, so a new countdown never
				// starts from what an earlier one left.
				owner.countdownSeconds = 60;
				owner.activity.showLoading();
				// The button stays unclickable until SmsCodeCallback makes it clickable again.
				ViewUtils.setClickable(owner.smsButton, false);
				owner.activity.showLoading();
				ViewUtils.setClickable(owner.smsButton, false);
				RequestSender r = new RequestSender();
				TimeoutQuery timeoutQuery = new TimeoutQuery(owner.activity);
				SMSVerificationCodeParser.MyRequestBody requestBody = new SMSVerificationCodeParser.MyRequestBody();
				// The second argument is a fixed value that is sent with every request of this
				// kind.
				requestBody.setParameter(owner.phoneEdit.getText().toString(), "34");
				String phoneNumberLog = "phoneNumeber===" + owner.phoneEdit.getText().toString();
				r.send("http://203.0.113.40:8088/", requestBody, timeoutQuery, new SmsCodeCallback(owner));
				return;
			}
			owner.activity.showMessage("请输入手机号码");
		}
	    
}
