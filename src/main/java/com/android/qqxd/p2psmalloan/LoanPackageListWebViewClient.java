/*
 * Passes WebView page errors to LoanPackageListActivity_qqxd by sending message what 1 to its
 * handler, and keeps link clicks inside the same WebView.
 */
package com.android.qqxd.p2psmalloan;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoanPackageListWebViewClient extends WebViewClient {

	final LoanPackageListActivity_qqxd activity;
	
	LoanPackageListWebViewClient(LoanPackageListActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
        view.stopLoading();
        view.clearView();
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Loading the URL here and returning true stops the system from handing the link to
		 // another app.
		 view.loadUrl(url);
         return true;
	}
}
