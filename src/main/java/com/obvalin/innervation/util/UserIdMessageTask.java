/*
 * On each timer run, reloads the stored userId into the service. When it is non-empty, posts it to
 * the service's messageHandler as a message with arg1 set to 13 and the id as obj.
 */
package com.obvalin.innervation.util;

import android.os.Message;
import android.text.TextUtils;

import java.util.TimerTask;

final class UserIdMessageTask extends TimerTask {

	UserIdMessageTask(ActionLogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		PreferenceStore preferenceStore = new PreferenceStore(service, "sh_innervation");
		service.userId = preferenceStore.getString("userId");
		if (!TextUtils.isEmpty(service.userId)) { // 加载userId
			Message m = service.messageHandler.obtainMessage();
			m.arg1 = 13;
			m.obj = service.userId;
			service.messageHandler.sendMessage(m);
		}
	}

	final ActionLogService service;
}
