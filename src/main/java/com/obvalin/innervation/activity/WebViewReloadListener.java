/*
 * Retries the page load on click: with a url, it reloads the web view through
 * ServerAddress.resolve; otherwise, with an adKey, it starts AdFetchThread. With neither, only
 * initialized and the loading display change.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import com.obvalin.mobileframe.util.ServerAddress;

final class WebViewReloadListener implements View.OnClickListener
{
    WebViewReloadListener(ADWebViewAcitivity acitivity)
    {
        this.activity = acitivity;
    }

    final ADWebViewAcitivity activity;

    public final void onClick(View paramView)
    {
        this.activity.initialized = true;
        this.activity.showLoading();
        if (!TextUtils.isEmpty(this.activity.url))
        {
            HashMap prop = new HashMap();
            // Sent as an extra request header on this load only.
            prop.put("X-Frame-Options", "SAMEORIGIN");
            this.activity.webView.loadUrl(ServerAddress.resolve(this.activity.url), prop);
        } else if (!TextUtils.isEmpty(this.activity.adKey)) {
            this.activity.new AdFetchThread().start();
        }
    }
}
