/*
 * Handles the postpone button by only closing the dialog, with no download and no listener call.
 */
package com.obvalin.innervation.util;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnClickListener {
	final AppUpdateChecker checker;
	UpdateDismissListener(AppUpdateChecker appUpdateChecker) {
		this.checker = appUpdateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
