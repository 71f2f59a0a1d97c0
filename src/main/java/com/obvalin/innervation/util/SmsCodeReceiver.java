/*
 * Reads incoming SMS broadcasts and forwards a verification code to the Handler given at
 * construction. Each PDU from the one sender number checked yields one Message. Its obj is the
 * first code found or an empty string, so the handler still gets a message when no code is
 * present.
 */
package com.obvalin.innervation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用以接受短信验证码
 */
public final class SmsCodeReceiver extends BroadcastReceiver {

	private Handler handler;

	public SmsCodeReceiver(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Matches "验证码" followed directly by digits and strips the Chinese characters. For example,
	 * "验证码123456" gives "123456". A colon or a space between the word and the digits gives no
	 * match.
	 */
	private static List<String> extractVerifyCodes(String msg) {
		Pattern pattern = Pattern.compile("验证码\\d+");
		Matcher matcher = pattern.matcher(msg);
		List<String> result = new ArrayList<String>();
		while (matcher.find()) {
			String code = matcher.group(0);
			result.add(code.replaceAll("[\\u4e00-\\u9fa5]", ""));
		}
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}

		Object[] myOBJpdus = (Object[]) bundle.get("pdus");
		for (int i = 0; i < myOBJpdus.length; i++) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) myOBJpdus[i]);
			String phoneNumber = message.getOriginatingAddress();
			if ("10600000".equals(phoneNumber)) {
				Message msg = new Message();
				String body = message.getMessageBody();
				if (body != null && body.matches("(?s).*\\d.*") && body.contains("【和工作】")) {
					List<String> codes = extractVerifyCodes(body);
					body = codes.isEmpty() ? "" : codes.get(0);
				} else {
					body = "";
				}

				msg.obj = body;
				handler.sendMessage(msg);
			}
		}
	}
}
