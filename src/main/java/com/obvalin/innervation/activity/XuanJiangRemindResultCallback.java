/*
 * Receives a reminder-setting JSON reply for XuanJiangHuiDetailsAcitvity. It prints a non-null
 * reply to standard output and parses it with SetRemindParser. Unlike XuanJiangRemindCallback, it
 * updates neither views nor remindState.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.SetRemindParser;

import org.json.JSONObject;

final class XuanJiangRemindResultCallback extends AjaxCallback {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void callback(String url, Object response, AjaxStatus status) {
		JSONObject json = (JSONObject) response;
		// A null reply is dropped without any message to the user.
		if (json != null) {
			System.out.println(json.toString());
			SetRemindParser parser = new SetRemindParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode));
		}
	}

	XuanJiangRemindResultCallback(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
