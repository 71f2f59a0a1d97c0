/*
 * Sends the same token, identity, bank and contact fields as the plain first identity submission,
 * but as a multipart request. The text fields go as parts, and the photo at the given path goes as
 * the "photo_data" part. The server's raw reply is returned, or null on failure.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FirstIdentityUploadApi {

	public static String submitFirstIdentityWithPhoto(String api,
			String citizenName, String citizenNo, String bankCardNo,
			String bankType, String bankArea, String contactPhone1,
			String name1, String relationship1, String contactPhone2,
			String name2, String relationship2, String contactPhone3,
			String name3, String relationship3, String photoPath) {
		String result = null;
		// Keys are unique, so each field appears once, and a HashMap keeps no insertion order.
		Map<String, String> params = new HashMap();
		Map<String, File> files = new HashMap<String, File>();
		params.put("token", AppState.userAccount);
		params.put("citizen_name", citizenName);
		params.put("citizenno", citizenNo);
		params.put("bankcardno", bankCardNo);
		params.put("banktype", bankType);
		params.put("bankarea", bankArea);
		params.put("name1", name1);
		params.put("contactphone1", contactPhone1);
		params.put("relationship1", relationship1);
		params.put("name2", name2);
		params.put("contactphone2", contactPhone2);
		params.put("relationship2", relationship2);
		params.put("name3", name3);
		params.put("contactphone3", contactPhone3);
		params.put("relationship3", relationship3);
		// new File only records the path and does not check that it exists; a null photoPath
		// throws from this constructor before the try block and reaches the caller.
		files.put("photo_data", new File(photoPath));
		try {
			result = HttpUtils.postMultipart(DeviceInfo.getInstance()
					.buildApiUrl(api), params, files);
		} catch (Exception e) {
			System.out.println("首次身份认证提交出问题" + e);
			e.printStackTrace();
		}
		return result;
	}

}
