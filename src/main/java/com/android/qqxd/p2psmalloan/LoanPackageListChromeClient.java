/*
 * Mirrors page load progress into the activity's progress bar and, when loading completes, starts
 * a thread that asks the handler to dismiss the loading dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoanPackageListChromeClient extends WebChromeClient{
	
	final LoanPackageListActivity_qqxd activity;
	
	LoanPackageListChromeClient(LoanPackageListActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		// Scales 0..100 to the activity's 0..10000 progress range
		activity.self.setProgress(newProgress * 100);
		// For example, progress 45 is set as 4500; at 100 a worker thread posts the dismiss
		// message, so the handler does the UI work.
		if (newProgress >= 100)
        new Thread(new LoanPackageListProgressRunnable(this)).start();
	}
	
}
