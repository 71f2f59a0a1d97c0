/*
 * On each timer run, reloads the stored userId into the service. When it is set, asks the server
 * for the reply message count, stores it in AppConstants.replyCount, then notifies the mention
 * screen and the service handler.
 */
package com.obvalin.innervation.util;

import android.text.TextUtils;

import com.obvalin.innervation.activity.MentionMeActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;

import java.util.TimerTask;

final class ReplyCountTimerTask extends TimerTask {

	ReplyCountTimerTask(ActionLogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		PreferenceStore preferenceStore = new PreferenceStore(service, "sh_innervation");
		service.userId = preferenceStore.getString("userId");
		if (!TextUtils.isEmpty(service.userId)) {
			RequestObject object = new RequestObject();
			object.method = "isw.cs.reply.msg.num";
			object.map.put("userid", service.userId);

			String reqXml = RequestBuilder.build(object);
			NotificationParser parser = new NotificationParser();

			// The request is sent with the built XML and this parser; the count is then read from
			// the same parser, not from responseObject.
			ResponseObject responseObject = ResponseParser.fetchXml(reqXml, parser);
			// replyCount changes only on code "1"; a non-numeric count sets it to 0, and any
			// other code keeps the previous value.
			if (responseObject.code != null && responseObject.code.equals("1")) {
				try {
					int num = Integer.valueOf(parser.getNum());
					AppConstants.replyCount = num;
				} catch (Exception e) {
					AppConstants.replyCount = 0;
				}
			}

			// The notification and the empty message 0 to service.handler both happen whenever a
			// userId is set, even when the code was not "1".
			MentionMeActivity.notifyNewMentions(service.getApplicationContext());

			service.handler.sendEmptyMessage(0);
		}
	}

	final ActionLogService service;
}
