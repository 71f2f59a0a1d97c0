/*
 * Dialog button handler that starts a location request on NearWorkActivity and then saves "yes"
 * under permession_key in its preferences.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class NearWorkPermissionListener implements DialogInterface.OnClickListener {
	final NearWorkActivity nearWorkActivity;

	NearWorkPermissionListener(NearWorkActivity activity) {
		super();
		nearWorkActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		nearWorkActivity.requestLocation();
		nearWorkActivity.preferences.saveString("permession_key", "yes");
	}
}
