/*
 * Keeps the web login inside its WebView and ties the activity's loading indicator to page events:
 * it is shown on page start and on each intercepted link, and dismissed on finish or error.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

final class LoginWebViewClient extends WebViewClient {
	final QQLoginByWebActivity activity;
	
	LoginWebViewClient(QQLoginByWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgress();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showLoading();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.dismissProgress();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("X-Frame-Options", "SAMEORIGIN");
		view.loadUrl(url, header);
		activity.showLoading();
		// Returning true tells the WebView that the URL was handled here, because loadUrl above
		// has already started it with the extra header.
		return true;
	}
}
