/*
 * Pull-to-refresh listener for AdvWvActivity's XListView: it stamps the current time on the list
 * header and reloads the activity's url in the WebView unless a load is already pending.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.ServerAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AdvWvRefreshListener implements XListView.XListViewListener
{
    private final XListView view;
    final AdvWvActivity activity;

    AdvWvRefreshListener(AdvWvActivity activity, final XListView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        // Formatted in the device's default time zone with a 24-hour clock, for example 09:05:03
        // rather than 9:05 AM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = dateFormat.format(new Date());
        view.setRefreshTime(time);

        // AdvWvWebViewClient.onPageFinished clears loadPending, so a pull during a load does not
        // reload again.
        if (!activity.loadPending)
        {
            activity.loadPending = true;
            // loadSucceeded is reset first so that only onReceivedError during this load can clear
            // it.
            activity.loadSucceeded = true;

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-Frame-Options", "SAMEORIGIN");
            // url is kept current by AdvWvWebViewClient.onPageStarted.
            activity.webView.loadUrl(ServerAddress.resolve(activity.url), headers);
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
