/*
 * Applies UI changes for the loan package page on the handler's thread, according to message codes
 * posted by other objects such as the progress runnable.
 */
package com.android.qqxd.p2psmalloan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class LoanPackageListHandler extends Handler{

	final LoanPackageListActivity_qqxd activity;
	
	LoanPackageListHandler(LoanPackageListActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	// 0 shows the loading dialog, 1 reports a page load error, 2 dismisses the dialog
	@Override
	public final void handleMessage(Message message) {
		// Codes other than 0, 1 and 2 fall through without effect.
		switch(message.what) {
			case 0: {
					activity.requestHelper.show(activity);
					break;
				}
			case 1: {
					Toast.makeText(activity, "加载页面失败", Toast.LENGTH_SHORT).show();
					// The error text takes the web view's place, so the failed page is hidden
					// rather than shown.
					activity.loadErrorTextView.setVisibility(View.VISIBLE);
					activity.webView.setVisibility(View.GONE);
					break;
				}
			case 2: {
					activity.requestHelper.dismiss();
					break;
				}
		}
	}
	
}
