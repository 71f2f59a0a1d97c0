/*
 * Handles the back button of the loan request page: it returns to the previous web page when there
 * is one, and otherwise closes the activity.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class LoanRequestBackListener implements View.OnClickListener{

	final LoanRequestActivity_qqxd activity;
	
	LoanRequestBackListener(LoanRequestActivity_qqxd activityPtr) {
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
