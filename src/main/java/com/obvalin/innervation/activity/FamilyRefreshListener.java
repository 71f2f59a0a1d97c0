/*
 * Pull-to-refresh listener for FamilyActivity's list that stamps the refresh time and reloads the
 * stored page in the WebView; load-more does nothing.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.ServerAddress;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 页面刷新监听器
 */
final class FamilyRefreshListener implements XListView.XListViewListener
{
    final FamilyActivity activity;
    private final XListView listView;

    FamilyRefreshListener(FamilyActivity activity, XListView listView)
    {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onLoadMore()
    {

    }

    @Override
    public final void onRefresh()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listView.setRefreshTime(dateFormat.format(new Date()));

        // pendingLoad prevents overlapping loads: a pull during a load only updates the time, and
        // FamilyWebViewClient.onPageFinished clears the flag.
        if (!activity.pendingLoad)
        {
            activity.pendingLoad = true;
            // firstLoad is set so that onPageFinished makes the page visible again.
            activity.firstLoad = true;
            activity.webView.loadUrl(ServerAddress.resolve(activity.url));
        }
    }
}
