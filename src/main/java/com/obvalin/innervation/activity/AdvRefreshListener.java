/*
 * Pull-to-refresh listener for AdvActivity's XListView: it stamps the refresh time on the list
 * header and reloads the current advUrl in the WebView unless a load is already pending.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

final class AdvRefreshListener implements XListView.XListViewListener
{
    private final XListView view;
    final AdvActivity activity;

    AdvRefreshListener(AdvActivity activity, final XListView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        String time = DateUtil.formatCurrentTime((String) null);
        view.setRefreshTime(time);

        // loadPending is cleared again in AdvWebViewClient.onPageFinished, so repeated pulls during
        // one load start only one reload.
        if (!activity.loadPending)
        {
            activity.loadPending = true;
            // loadSucceeded is set before loading so that only onReceivedError during this load
            // can mark it as failed.
            activity.loadSucceeded = true;

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-Frame-Options", "SAMEORIGIN");
            // advUrl is the last page URL recorded by AdvWebViewClient.onPageStarted, resolved
            // through ServerAddress before loading.
            activity.webView.loadUrl(ServerAddress.resolve(activity.advUrl), headers);
        }
    }

    /**
     * Load-more has no action here; only pull-to-refresh reloads the page.
     */
    @Override
    public final void onLoadMore()
    {
    }
}
