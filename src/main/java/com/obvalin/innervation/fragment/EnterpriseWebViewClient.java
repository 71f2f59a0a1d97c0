/*
 * Drives the loading state of EnterpriseDescriptionFragment's web view, using the fragment's
 * activity for the progress dialog. A page start clears the error flag and shows progress, and an
 * error swaps the web view for the empty view. The finish callback shows the web view only after
 * an error-free load.
 */
package com.obvalin.innervation.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载中显示进度框；加载完成显示网页，出错时以空白页代替网页
 */
final class EnterpriseWebViewClient extends WebViewClient {
    final EnterpriseDescriptionFragment fragment;
    /**
     * Reset at every page start, so an error on one load does not keep a later good load hidden.
     */
    private boolean receivedError;

    EnterpriseWebViewClient(EnterpriseDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        receivedError = false;
        fragment.activity.showProgressDialog();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!receivedError) {
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }
        // Progress closes on finish whether or not an error occurred.
        fragment.activity.dismissProgressDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        receivedError = true;
        fragment.webView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
