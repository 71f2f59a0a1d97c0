/*
 * Runnable built by ADWebViewAcitivity.AdFetchThread to show fetched TryReadInfo content. It
 * dismisses the progress indicator and wraps the content in a small UTF-8 HTML page with side
 * margins and grey text. It then hides the error layout, shows the web view container and loads
 * the page with no base URL.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.TryReadInfo;

final class ContentLoadRunnable implements Runnable
{
    private final TryReadInfo info;
    final ADWebViewAcitivity.AdFetchThread host;
    
    ContentLoadRunnable(ADWebViewAcitivity.AdFetchThread host, TryReadInfo info)
    {
        this.host = host;
        this.info = info;
    }
    
    @Override
    public void run()
    {
        host.activity.dismissProgress();
        String htmlPage = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" "
                + "\"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" "
                + "content=\"text/html; charset=utf-8\" /><title>无标题文档</title></head><body>";
        String marginStr = "<div style='margin: 0 0.5em 0 0.5em; padding: 0 0 0.8em 0'>";

        // info.content is concatenated without escaping, so any markup it holds is rendered as
        // HTML inside the grey div.
        htmlPage += marginStr
                + "<div style='font-size:1em; color:#666666;' >" + info.content + "</div>";

        htmlPage += "</div></body></html>";

        host.activity.errorLayout.setVisibility(View.GONE);
        host.activity.findViewById(R.id.webll_adwebview).setVisibility(View.VISIBLE);
        host.activity.webView.loadDataWithBaseURL(null, htmlPage, "text/html", "UTF-8", null);
    }
}
