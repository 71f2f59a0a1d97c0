/*
 * Posts the stored account token to a signed API URL and maps the JSON reply into a login entity,
 * returning null when the request or the parsing throws.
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

public final class AccountInfoApi {
	
	public static LoginJsonEntity fetchAccountInfo(String api) {
		LoginJsonEntity loginJsonEntity = null;
		new HttpUtils();
		List params = new ArrayList();
		// The token is read from shared app state, so it must be set before this call or the
		// request carries no account.
		params.add(new BasicNameValuePair("token", AppState.userAccount));
		try {
			String response = HttpUtils.postForm(DeviceInfo.getInstance().buildApiUrl(api), params);
			loginJsonEntity = new Gson().fromJson(response, LoginJsonEntity.class);
			return loginJsonEntity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginJsonEntity;
	}
}
