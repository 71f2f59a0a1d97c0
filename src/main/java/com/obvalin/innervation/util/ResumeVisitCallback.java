/*
 * Handles the JSON reply of a resume-visit query. When the response header code is 2000 and at
 * least one visit record exists, it posts a message to the service handler with arg1 12 and text
 * naming the first record's company. A null reply, any other code or an empty list posts nothing.
 */
package com.obvalin.innervation.util;

import android.os.Message;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.model.ResumeObject;
import com.obvalin.innervation.parser.ResumeRecordParser;

import java.util.List;

import org.json.JSONObject;

final class ResumeVisitCallback extends AjaxCallback {
	final ActionLogService service;

	ResumeVisitCallback(ActionLogService service) {
		super();
		this.service = service;
	}

	@Override
	public void callback(String url, Object json, AjaxStatus status) {
		JSONObject jsonObject = (JSONObject) json;
		if (jsonObject == null) {
			return;
		}
		
		ResumeRecordParser parser = new ResumeRecordParser(jsonObject);
		if ("2000".equals(parser.getResponse().mHeader.respCode)) {
			ResumeRecordParser.MyResponseBody body = (ResumeRecordParser.MyResponseBody) parser.getResponse().mBody;
			
			List<ResumeObject> objects = body.resumeVisiteds;
			if (objects != null && objects.size() > 0) {
				Message msg = Message.obtain();
				msg.arg1 = 12;
				msg.obj = objects.get(0).entName + "查看了你的简历，点击查看还有哪些HR看了你的简历。";
				service.handler.sendMessage(msg);
			}
		}
	}
}
