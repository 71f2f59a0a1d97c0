/*
 * Mirrors page load progress into the loan progress activity's progress bar and, when loading
 * completes, starts a thread that posts the dismiss message.
 */
package com.android.qqxd.p2psmalloan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoanProgressChromeClient extends WebChromeClient{

	final LoanProgressActivity_qqxd activity;
	
	LoanProgressChromeClient(LoanProgressActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		// Scales 0..100 to the activity's 0..10000 progress range
		activity.activity.setProgress(newProgress * 100);
		// For example, 70 is set as 7000; at 100 the runnable hands the dialog dismissal to the
		// handler instead of doing it here.
		if (newProgress >= 100)
        new Thread(new LoanProgressProgressRunnable(this)).start();
	}
	
}
