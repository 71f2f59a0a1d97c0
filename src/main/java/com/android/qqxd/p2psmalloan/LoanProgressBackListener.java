/*
 * Handles the back button of the loan progress page by going back in web history, and finishes the
 * activity once there is no page to return to.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class LoanProgressBackListener implements View.OnClickListener{

	final LoanProgressActivity_qqxd activity;
	
	LoanProgressBackListener(LoanProgressActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.webView.canGoBack())
        {
            activity.webView.goBack();
        } else
        {
            activity.finish();
        }
	}
}
