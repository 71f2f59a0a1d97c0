/*
 * Logs in through the guide endpoint by posting andtoken, mobile phone and password, and parses
 * the reply into a Guide, returning null on any exception in the post or parse.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.entity.json.Guide;
import com.android.qqxd.p2psmalloan.util.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class GuideLoginApi {
	public static Guide loginGuide(String api, String andToken,
			String mobilePhone, String password) {
		Guide guide = null;
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		// DeviceInfo is fetched and the URL built outside the try block, so an exception from
		// getInstance reaches the caller rather than yielding null.
		String url = deviceInfo.buildApiUrl(api);
		new HttpUtils();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("andtoken", andToken));
		params.add(new BasicNameValuePair("mobilephone", mobilePhone));
		params.add(new BasicNameValuePair("pwd", password));
		try {
			String response = HttpUtils.postForm(url, params);
			guide = new Gson().fromJson(response, Guide.class);
			return guide;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guide;
	}

}
