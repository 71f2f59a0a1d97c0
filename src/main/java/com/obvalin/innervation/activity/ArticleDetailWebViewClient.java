/*
 * Keeps link navigation inside the article WebView: each requested URL is passed through
 * ServerAddress.resolve and loaded in the same view, and returning true stops the default
 * handling.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.obvalin.mobileframe.util.ServerAddress;

final class ArticleDetailWebViewClient extends WebViewClient {
	final ArticleDetailCallback callback;
	ArticleDetailWebViewClient(ArticleDetailCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(ServerAddress.resolve(url));
		return true;
	}
}
