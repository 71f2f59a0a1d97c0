/*
 * Requests guide data by form-posting the andtoken and mobile phone number to a signed URL, and
 * maps the JSON reply into a Guide. Unlike the token-based calls, it does not read the account
 * from app state.
 */
package com.android.qqxd.p2psmalloan.api;

import android.util.Log;

import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.entity.json.Guide;
import com.android.qqxd.p2psmalloan.util.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class GuideApi {

	public static Guide fetchGuide(String api, String andToken,
			String mobilePhone) {
		Guide guide = null;
		new HttpUtils();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("andtoken", andToken));
		params.add(new BasicNameValuePair("mobilephone", mobilePhone));
		try {
			String response = HttpUtils.postForm(DeviceInfo.getInstance()
					.buildApiUrl(api), params);
			guide = new Gson().fromJson(response, Guide.class);
			return guide;
		} catch (Exception e) {
			// On failure an error is logged under tag "CU" and null is returned.
			Log.e("CU", "获取数据失败");
			e.printStackTrace();
		}
		return guide;
	}

}
