/*
 * Closes the main activity when its view is clicked, which returns to the screen beneath it.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class MainFinishListener implements View.OnClickListener {
	
	final MainActivity_qqxd activity;
	
	MainFinishListener(MainActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
