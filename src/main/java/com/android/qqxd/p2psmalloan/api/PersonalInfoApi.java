/*
 * Submits the personal profile form. Marriage and children values, life range, monthly spend and
 * salary, salary mode, social role, company and address fields are form-posted with the account
 * token. Returns the raw reply text, or null when the post throws.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class PersonalInfoApi {

	public static String submitPersonalInfo(String api,
			int marriage, int children, String lifeRange,
			String expendMonth, String salaryMonth, int salaryMode,
			String socialRole, String companyName, String province,
			String city, String district, String address,
			String contactPhone) {
		String result = null;
		String url = DeviceInfo.getInstance().buildApiUrl(api);
		new HttpUtils();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("token", AppState.userAccount));
		// Integer fields become decimal text through string concatenation, e.g. marriage 2 posts
		// "2"; String fields are passed as given, including null.
		params.add(new BasicNameValuePair("marriage", marriage + ""));
		params.add(new BasicNameValuePair("children", children + ""));
		params.add(new BasicNameValuePair("life_range", lifeRange));
		params.add(new BasicNameValuePair("expendmonth", expendMonth));
		params.add(new BasicNameValuePair("salarymonth", salaryMonth));
		params.add(new BasicNameValuePair("salarymode", salaryMode+ ""));
		params.add(new BasicNameValuePair("socialrole", socialRole));
		params.add(new BasicNameValuePair("companyname", companyName));
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("contactphone", contactPhone));
		String response;
		try {
			response = HttpUtils.postForm(url, params);
			// The response is returned inside the try, so the final return is reached only when
			// posting throws, with result still null.
			result = response;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
