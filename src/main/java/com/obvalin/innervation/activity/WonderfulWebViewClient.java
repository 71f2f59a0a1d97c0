/*
 * Drives WonderfulActivity's WebView. When a page finishes, it dismisses progress and, while
 * firstLoad is set, shows the web view container instead of the error layout. On a load error it
 * records the failing URL, clears firstLoad, shows the error layout and blanks the view. Each link
 * is reloaded through ServerAddress.resolve with an X-Frame-Options header.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;

final class WonderfulWebViewClient extends WebViewClient
{
    final WonderfulActivity activity;

    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        this.activity.dismissProgress();
        if (this.activity.firstLoad)
        {
            this.activity.errorLayout.setVisibility(View.GONE);
            this.activity.findViewById(R.id.wondwebll_adwebview).setVisibility(View.VISIBLE);
        }
    }

    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        // Storing the failing URL lets WonderfulRetryListener reload that same page.
        this.activity.url = paramString2;
        // Clearing firstLoad stops onPageFinished, when the about:blank load below completes, from
        // hiding the error layout again.
        this.activity.firstLoad = false;
        Toast.makeText(this.activity.currentActivity, R.string.network_error,
				Toast.LENGTH_SHORT).show();
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.wondwebll_adwebview).setVisibility(View.GONE);
        HashMap localHashMap = new HashMap();
        localHashMap.put("X-Frame-Options", "SAMEORIGIN");
        this.activity.webView.loadUrl("about:blank", localHashMap);
    }

    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        HashMap localHashMap = new HashMap();
        localHashMap.put("X-Frame-Options", "SAMEORIGIN");
        paramWebView.loadUrl(ServerAddress.resolve(paramString), localHashMap);
        // Returning true tells the WebView this load was handled here, so only the resolved URL is
        // loaded.
        return true;
    }
    
    WonderfulWebViewClient(WonderfulActivity context)
    {
      this.activity = context;
    }
}
