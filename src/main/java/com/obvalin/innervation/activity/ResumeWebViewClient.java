/*
 * Keeps navigation inside the activity's WebView: each link is loaded into the same view, and
 * returning true stops any other app from handling it.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页里的链接都在本页面打开
 */
final class ResumeWebViewClient extends WebViewClient {
    final ResumeWebViewActivity activity;

    ResumeWebViewClient(ResumeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
