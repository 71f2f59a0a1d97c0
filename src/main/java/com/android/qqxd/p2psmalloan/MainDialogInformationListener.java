/*
 * Opens the personal information tabs when a dialog button is pressed, copying the user's mobile
 * phone and name from the main activity's userInfo into intent extras under those key names.
 */
package com.android.qqxd.p2psmalloan;

import android.content.DialogInterface;
import android.content.Intent;

final class MainDialogInformationListener implements DialogInterface.OnClickListener {

	final MainActivity_qqxd activity;
	
	MainDialogInformationListener(MainActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.startActivity((new Intent(activity, MyInformationTab_qqxd.class))
        		.putExtra("mobilephone", activity.userInfo.mobilephone)
        		.putExtra("name", activity.userInfo.name));
	}
	
}
