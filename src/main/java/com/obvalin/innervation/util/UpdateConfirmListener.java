/*
 * Handles the upgrade button: it closes the dialog, then starts an UpdateDownloader for the
 * softAddress of the build captured when the dialog was built.
 */
package com.obvalin.innervation.util;

import android.content.DialogInterface;

import com.obvalin.innervation.model.UpdateInfoObject;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private final UpdateInfoObject updateInfo;
	final AppUpdateChecker checker;

	UpdateConfirmListener(AppUpdateChecker appUpdateChecker, UpdateInfoObject updateInfoObject) {
		this.checker = appUpdateChecker;
		this.updateInfo = updateInfoObject;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new UpdateDownloader(checker.activity).startDownload(updateInfo.softAddress);
	}
}
