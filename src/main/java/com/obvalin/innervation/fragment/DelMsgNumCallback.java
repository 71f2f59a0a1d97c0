/*
 * Handles the JSON reply parsed by DelMsgNumParser for FindFragment and reports only problems; a
 * reply whose respCode is "2000" is just printed.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.DelMsgNumParser;

import org.json.JSONObject;

/**
 * 企业更新数量清零回调
 */
final class DelMsgNumCallback extends AjaxCallback<JSONObject>{
	final FindFragment fragment;
	/**
	 * 构造企业更新数量清零回调
	 */
	DelMsgNumCallback(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		if (result != null) {
			System.out.println(result.toString());
			DelMsgNumParser parser = new DelMsgNumParser(result);
			// Any other code shows the server's respDesc as a toast, or the generic network error
			// when respDesc is empty.
			if (!"2000".equals(parser.getResponse().mHeader.respCode)) {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					fragment.showToast(parser.getResponse().mHeader.respDesc);
				} else {
					fragment.showNetworkError();
				}
			}
		} else {
			fragment.showNetworkError();
			System.out.println(status.getMessage());
		}
	}
}
