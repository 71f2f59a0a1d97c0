/*
 * Controls what the membership web view shows. Each page start resets the error flag and shows
 * loading, an error swaps in the empty view, and the finish event shows the page only if no error
 * was flagged since that start. Clicked links are intercepted and reloaded through
 * ServerAddress.resolve.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.obvalin.mobileframe.util.ServerAddress;

final class MembershipDescribeWebViewClient extends WebViewClient {

    final MembershipDescribeActivity activity;

    /**
     * Covers a single load: onReceivedError sets it and onPageStarted clears it.
     */
    private boolean loadFailed;

    MembershipDescribeWebViewClient(MembershipDescribeActivity activity) {
        this.activity = activity;
    }

    /**
     * A page that finished without error shows the web view and hides the empty view; progress is always dismissed.
     */
    @Override
    public final void onPageFinished(WebView webview, String url) {
        if (!loadFailed) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.dismissProgress();
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        loadFailed = false;
        activity.showLoading();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // activity.url keeps the unresolved address. Returning true stops the WebView from loading
        // the original URL itself.
        activity.url = s;
        webview.loadUrl(ServerAddress.resolve(s));
        return true;
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        // Flagged so that the later onPageFinished leaves the empty view in place instead of
        // showing the page.
        loadFailed = true;
        activity.webView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        super.onReceivedError(webview, i, s, s1);
    }
}
