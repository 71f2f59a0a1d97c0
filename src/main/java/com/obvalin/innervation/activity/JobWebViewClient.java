/*
 * WebView client for CampusJobDetailActivity that hides the progress indicator once a page
 * finishes loading.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class JobWebViewClient extends WebViewClient {
	
	final CampusJobDetailActivity activity;
	
	JobWebViewClient(CampusJobDetailActivity a) {
		activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true cancels every navigation the page attempts, so links inside the WebView
		// never load a new URL.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissProgress();
	}

}
