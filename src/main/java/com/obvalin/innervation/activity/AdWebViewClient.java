/*
 * Keeps the ad page's views in step with the ADWebViewAcitivity that owns it. When a page
 * finishes, the progress indicator is dismissed; if the activity is marked initialized, the error
 * layout is hidden and the web container is shown. A load error records the failing URL, shows a
 * network toast, swaps in the error layout and loads about:blank. Each URL the page navigates to
 * is passed through ServerAddress.resolve and loaded again in the same WebView with an
 * X-Frame-Options extra header.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

final class AdWebViewClient extends WebViewClient
{
    final ADWebViewAcitivity activity;

    AdWebViewClient(ADWebViewAcitivity acitivity)
    {
        this.activity = acitivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        activity.dismissProgress();
        if (activity.initialized)
        {
            activity.errorLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.webll_adwebview).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Clearing initialized keeps the onPageFinished that follows the about:blank load from
        // hiding the error layout again.
        activity.url = failingUrl;
        activity.initialized = false;
        Toast.makeText(activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();

        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.webll_adwebview).setVisibility(View.GONE);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
        activity.webView.loadUrl("about:blank", extraHeaders);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView wv, String url)
    {
        Map<String,String> hs = new HashMap<String, String>();
        hs.put("X-Frame-Options", "SAMEORIGIN");
        activity.webView.loadUrl(ServerAddress.resolve(url), hs);
        // 由webview显示
        return true;
    }
}
