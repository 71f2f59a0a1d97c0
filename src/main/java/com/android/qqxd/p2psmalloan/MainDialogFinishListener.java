/*
 * Finishes the main activity when the dialog button it is attached to is pressed, whichever button
 * index arrives.
 */
package com.android.qqxd.p2psmalloan;

import android.content.DialogInterface;

final class MainDialogFinishListener implements DialogInterface.OnClickListener {

	final MainActivity_qqxd activity;
	
	MainDialogFinishListener(MainActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
	
}
