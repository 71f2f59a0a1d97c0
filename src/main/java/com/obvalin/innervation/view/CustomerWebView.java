/*
 * A WebView whose one-argument loadUrl sends every page request with a fixed set of extra HTTP
 * headers, including the current page URL as the Referer.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class CustomerWebView extends WebView {

	public CustomerWebView(Context context) {
		super(context);
	}

	public CustomerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomerWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	@Override
	public void loadUrl(String url) {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
		extraHeaders.put("isInternalBrowser", "true");
		// The Referer is the URL currently shown, so it names the page being left; getUrl() may be
		// null if nothing has loaded yet.
		extraHeaders.put("Referer", this.getUrl());
		// This calls the two-argument overload, which is not overridden here, so it does not
		// recurse.
		this.loadUrl(url, extraHeaders);
	}
}
