/*
 * On each timer run, reloads the stored userId into the shared service field and starts the action
 * log upload only when the userId is non-empty.
 */
package com.obvalin.innervation.util;

import android.text.TextUtils;

import java.util.TimerTask;

final class LogSyncTask extends TimerTask {

	LogSyncTask(ActionLogService service) {
		this.service = service;
	}

	@Override
	public void run() {
		PreferenceStore preferenceStore = new PreferenceStore(service, "sh_innervation");
		service.userId = preferenceStore.getString("userId");
		if (!TextUtils.isEmpty(service.userId)) {
			ActionLogService.uploadActionLogs(service);
		}
	}

	final ActionLogService service;
}
