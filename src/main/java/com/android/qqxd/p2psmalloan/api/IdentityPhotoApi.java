/*
 * Uploads one photo as multipart: the token, id and title are text fields, and the image goes as
 * the "fileurl" part. Returns the raw reply, or null on failure.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class IdentityPhotoApi {

	public static String uploadIdentityPhoto(String api,String photoPath, String title, String id) {
		String result = null;
		Map<String, String> params = new HashMap();
		Map<String, File> files = new HashMap<String, File>();
		params.put("token", AppState.userAccount);
		params.put("id", id);
		params.put("title", title);
		// A null photoPath throws from the File constructor before the try block, so it is not
		// turned into a null result.
		files.put("fileurl", new File(photoPath));
		try {
			result = HttpUtils.postMultipart(DeviceInfo.getInstance().buildApiUrl(api),params, files);
		} catch (Exception e) {
			System.out.println("持身份证拍照提交出问题");
			e.printStackTrace();
		}
		return result;
	}
}
