/*
 * Fetches the attachment list for the current account: the token is form-posted to a signed URL
 * built for the given api name, and Gson maps the reply into an AttachmentsList.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.entity.json.AttachmentsList;
import com.android.qqxd.p2psmalloan.util.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class AttachmentsApi {
	public static AttachmentsList fetchAttachments(String api) {
		AttachmentsList attachments = null;
		List params = new ArrayList();
		params.add(new BasicNameValuePair("token", AppState.userAccount));
		try {
			new HttpUtils();
			String response = HttpUtils.postForm(DeviceInfo.getInstance()
					.buildApiUrl(api), params);
			attachments = new Gson().fromJson(response,
					AttachmentsList.class);
			return attachments;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return attachments;
	}
}
