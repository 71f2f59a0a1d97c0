/*
 * Sends the first identity verification form. The account token, citizen name and number, bank
 * card details and three contacts are form-posted to a signed URL. The raw response text is
 * returned unparsed, and a failure is printed and yields null.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class FirstIdentitySubmitApi {

	/**
	 * Argument order differs from posting order: each contact is passed as phone, name,
	 * relationship but posted as name, phone, relationship, so callers must match arguments by
	 * position, not by the request's field order.
	 */
	public static String submitFirstIdentity(String api,
			String citizenName, String citizenNo, String bankCardNo,
			String bankType, String bankArea, String contactPhone1,
			String name1, String relationship1, String contactPhone2,
			String name2, String relationship2, String contactPhone3,
			String name3, String relationship3) {
		String result = null;
		new HttpUtils();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("token", AppState.userAccount));
		params.add(new BasicNameValuePair("citizen_name", citizenName));
		params.add(new BasicNameValuePair("citizenno", citizenNo));
		params.add(new BasicNameValuePair("bankcardno", bankCardNo));
		params.add(new BasicNameValuePair("banktype", bankType));
		params.add(new BasicNameValuePair("bankarea", bankArea));
		params.add(new BasicNameValuePair("name1", name1));
		params.add(new BasicNameValuePair("contactphone1", contactPhone1));
		params.add(new BasicNameValuePair("relationship1", relationship1));
		params.add(new BasicNameValuePair("name2", name2));
		params.add(new BasicNameValuePair("contactphone2", contactPhone2));
		params.add(new BasicNameValuePair("relationship2", relationship2));
		params.add(new BasicNameValuePair("name3", name3));
		params.add(new BasicNameValuePair("contactphone3", contactPhone3));
		params.add(new BasicNameValuePair("relationship3", relationship3));
		try {
			// The URL is built per call, so each submission carries a fresh timestamp and
			// signature.
			result = HttpUtils.postForm(DeviceInfo.getInstance().buildApiUrl(
					api), params);
		} catch (Exception e) {
			System.out.println("首次身份认证提交出问题" + e);
			e.printStackTrace();
		}
		return result;
	}

}
