/*
 * Tracks page loads in ZhiShuoActivity's web view. A page start clears the error flag and shows
 * progress, and an error sets the flag and swaps in the empty view. The finish callback reveals
 * the web view only when no error was seen.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载中显示进度框；加载完成显示网页，出错时以空白页代替网页
 */
final class ZhiShuoWebViewClient extends WebViewClient {
    final ZhiShuoActivity activity;
    /**
     * Reset at every page start, so an error on one load does not hide a later successful load.
     */
    private boolean receivedError;

    ZhiShuoWebViewClient(ZhiShuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        receivedError = false;
        activity.showProgressDialog();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!receivedError) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
        // The progress dialog closes on finish whether or not an error occurred.
        activity.dismissProgressDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        receivedError = true;
        activity.webView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
