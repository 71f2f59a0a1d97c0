/*
 * WebViewClient for AdvActivity that routes links and keeps the activity's load state in step with
 * the page. onPageStarted records the URL for later refreshes and shows loading; onReceivedError
 * hides the WebView and clears loadSucceeded; onPageFinished then shows or hides the WebView from
 * that flag, clears loadPending and ends the XListView's refresh animation. These fields are
 * shared with AdvRefreshListener, which sets them before each reload.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.ServerAddress;

final class AdvWebViewClient extends WebViewClient
{
    private final XListView view;
    final AdvActivity activity;

    AdvWebViewClient(AdvActivity activity, XListView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, final String url)
    {
        // When isUnique is true every navigation is swallowed by returning true without loading
        // anything.
        if (ActivityStack.getInstance().isUnique(activity))
        {
            return true;
        }

        // tel: links go to an external ACTION_VIEW intent; every other URL loads in this WebView
        // after ServerAddress.resolve.
        if (url.startsWith("tel:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        else
        {
            webview.loadUrl(ServerAddress.resolve(url));
        }

        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        if (ActivityStack.getInstance().isUnique(activity))
        {
            return;
        }

        activity.dismissProgress();

        // onReceivedError clears loadSucceeded, so a failed load leaves the WebView hidden.
        if (activity.loadSucceeded)
        {
            activity.webView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
        else
        {
            activity.webView.setVisibility(View.GONE);
        }

        // Cleared on both success and failure so the next pull can start a reload.
        activity.loadPending = false;

        this.view.stopRefresh();
        this.view.stopLoadMore();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The server's logout and root URLs are not stored, so a refresh after visiting them
        // reloads the last content page instead.
        if (!"http://203.0.113.29:80/user/logout".equals(url)
            && !"http://203.0.113.29/user/logout".equals(url)
            && !"http://203.0.113.29:80/".equals(url)
            && !"http://203.0.113.29/".equals(url))
        {
            activity.advUrl = url;
        }

        activity.canGoBackInPage = false;

        activity.showLoading();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.webView.setVisibility(View.GONE);
        activity.loadSucceeded = false;

        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
