/*
 * Handles the back button of the loan package page: it steps back through the web view's history,
 * and finishes the activity only when no earlier page remains.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class LoanPackageListBackListener implements View.OnClickListener{
	
	final LoanPackageListActivity_qqxd activity;
	
	LoanPackageListBackListener(LoanPackageListActivity_qqxd activityPtr) {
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
