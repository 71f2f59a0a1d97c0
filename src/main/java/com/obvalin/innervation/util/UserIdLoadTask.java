/*
 * On each timer run, reloads the stored userId into the service and starts loading that user's
 * data through ActionLogService only when the userId is non-empty.
 */
package com.obvalin.innervation.util;

import android.text.TextUtils;

import java.util.TimerTask;

final class UserIdLoadTask extends TimerTask {

	UserIdLoadTask(ActionLogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		PreferenceStore preferenceStore = new PreferenceStore(service, "sh_innervation");
		service.userId = preferenceStore.getString("userId");
		if (!TextUtils.isEmpty(service.userId)) { // 加载userId,开始加载用户常用数据等
			ActionLogService.loadUserData(service, service.userId);
		}
	}

	final ActionLogService service;
}
