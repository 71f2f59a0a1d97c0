/*
 * Dismisses the detail screen's progress indicator when a page finishes loading and keeps the page
 * from navigating anywhere.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class XuanJiangWebViewClient extends WebViewClient {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onPageFinished(WebView paramWebView, String paramString) {
		this.activity.dismissProgress();
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		// Returning true for every URL means tapped links load nothing, so the WebView stays on
		// its content.
		return true;
	}

	XuanJiangWebViewClient(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
