/*
 * WebView client for the exchange page that blocks every link navigation.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拦截HTML页面中的所有跳转
 */
final class ExchangeWebViewClient extends WebViewClient
{
    final ExchangeRewardsActivity activity;

    ExchangeWebViewClient(ExchangeRewardsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true tells the WebView the URL is handled, so the page never navigates away.
        return true;
    }
}
