/*
 * Fetches the user profile for the current account token by form-posting it to a signed URL and
 * mapping the JSON reply into the same entity type used for login. Returns null on failure.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.entity.json.LoginJsonEntity;
import com.android.qqxd.p2psmalloan.util.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class UserProfileApi {
	public static LoginJsonEntity fetchUserProfile(String api) {
		LoginJsonEntity loginjsonentity = null;
		new HttpUtils();
		List list = new ArrayList();
		list.add((new BasicNameValuePair("token",AppState.userAccount)));
		String response = null;
		try {
			response = HttpUtils.postForm(DeviceInfo.getInstance()
					.buildApiUrl(api), list);
			// Gson returns null for a null or empty reply, so a null result may mean either no
			// data or a failed request.
			loginjsonentity = (new Gson()).fromJson(response,LoginJsonEntity.class);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return loginjsonentity;
	}
}
