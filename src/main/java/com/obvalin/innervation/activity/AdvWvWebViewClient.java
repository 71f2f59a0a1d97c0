/*
 * WebViewClient for AdvWvActivity that routes links and keeps the activity's load state in step
 * with the page. onPageStarted records the URL for later refreshes and shows loading;
 * onReceivedError hides the WebView and clears loadSucceeded; onPageFinished then shows or hides
 * the WebView from that flag, clears loadPending and ends the XListView's refresh animation.
 * AdvWvRefreshListener shares these fields and sets them before each reload.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

final class AdvWvWebViewClient extends WebViewClient
{
    private final XListView view;
    final AdvWvActivity activity;

    AdvWvWebViewClient(AdvWvActivity activity, XListView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        activity.dismissProgress();

        // onReceivedError clears loadSucceeded, so a failed load leaves the WebView hidden.
        if (activity.loadSucceeded)
        {
            activity.webView.setVisibility(View.VISIBLE);
            super.onPageFinished(webview, url);
        }
        else
        {
            activity.webView.setVisibility(View.GONE);
        }

        // Cleared whether the load worked or not so the next pull can start a reload.
        activity.loadPending = false;

        view.stopRefresh();
        view.stopLoadMore();
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap favicon)
    {
        // The server's logout and root URLs are not recorded, so a later refresh returns to the
        // last content page instead.
        if (!"http://203.0.113.29:80/user/logout".equals(url)
            && !"http://203.0.113.29/user/logout".equals(url)
            && !"http://203.0.113.29:80/".equals(url)
            && !"http://203.0.113.29/".equals(url))
        {
            activity.url = url;
        }

        activity.canGoBackInPage = false;

        activity.showLoading();
        super.onPageStarted(webview, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.webView.setVisibility(View.GONE);
        activity.loadSucceeded = false;

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
        // tel: links go to an external ACTION_VIEW intent and are never loaded in the WebView.
        if (url.startsWith("tel:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        else
        {
            // Links followed inside the page carry the same extra header as refresh loads.
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-Frame-Options", "SAMEORIGIN");
            activity.webView.loadUrl(ServerAddress.resolve(url), headers);
        }

        return true;
    }
}
