/*
 * Feeds page load progress into the loan request activity's progress bar, and starts a thread to
 * post the dismiss message when loading completes.
 */
package com.android.qqxd.p2psmalloan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoanRequestChromeClient extends WebChromeClient{

	final LoanRequestActivity_qqxd activity;
	
	LoanRequestChromeClient(LoanRequestActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		// Scales 0..100 to the activity's 0..10000 progress range
		activity.activity.setProgress(newProgress * 100);
		// For example, 20 is set as 2000; reaching 100 starts the runnable that sends code 2 to
		// the handler.
		if (newProgress >= 100)
        new Thread(new LoanRequestProgressRunnable(this)).start();
	}
	
}
