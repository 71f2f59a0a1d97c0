/*
 * Drives FamilyActivity's WebView. Each page start records the URL and shows loading; each finish
 * dismisses loading, calls the page's JavaScript callback and ends the list's refresh and
 * load-more states. Shared flags on the activity steer it: firstLoad decides whether the page is
 * shown, redirecting triggers a reload of the stored url, and pendingLoad is cleared when a load
 * ends. A load error hides the WebView and clears firstLoad, so the following finish keeps it
 * hidden. Tapped tel: links open through an ACTION_VIEW intent, and every other URL is loaded
 * through ServerAddress.resolve.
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

/**
 * 处理HTML页面中的部分跳转
 */
final class FamilyWebViewClient extends WebViewClient
{
    final FamilyActivity activity;
    private final XListView listView;

    FamilyWebViewClient(FamilyActivity activity, XListView listView)
    {
        super();
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        activity.dismissProgress();
        // Invokes a global callback() function that the loaded page is expected to define.
        activity.webView.loadUrl("javascript:callback();");
        // onReceivedError clears firstLoad, and in that case the view is set to GONE below.
        if (activity.firstLoad) {
            if (activity.redirecting) {
                activity.webView.setVisibility(View.INVISIBLE);
                activity.webView.loadUrl(ServerAddress.resolve(activity.url));
                FamilyActivity.reloadPage(activity);
            } else {
                activity.webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        } else {
            activity.webView.setVisibility(View.GONE);
        }
        // Clearing pendingLoad lets FamilyRefreshListener start the next reload.
        activity.pendingLoad = false;
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // The logout and root addresses are never stored as activity.url, so the refresh and
        // redirect reloads return to the last other page.
        if (!"http://203.0.113.29:80/user/logout".equals(url) && !"http://203.0.113.29/user/logout".equals(url)
                && !"http://203.0.113.29:80/".equals(url) && !"http://203.0.113.29/".equals(url)) {
            activity.url = url;
        }
        // jsBackEnabled is reset on every page start.
        activity.jsBackEnabled = false;
        activity.showLoading();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.webView.setVisibility(View.GONE);
        activity.firstLoad = false;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(ServerAddress.resolve(url));
        }
        return true;
    }
}
