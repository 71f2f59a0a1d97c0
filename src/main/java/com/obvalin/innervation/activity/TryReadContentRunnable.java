/*
 * Runnable that dismisses the progress indicator and shows the fetched info's content in the
 * activity's web view, wrapped in a minimal UTF-8 HTML page with side margins and grey 1em text.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.activity.TopupFeeActivity.FetchTopupAdThread;
import com.obvalin.innervation.model.TryReadInfo;

final class TryReadContentRunnable implements Runnable {

    final FetchTopupAdThread owner;
    private final TryReadInfo info;

    TryReadContentRunnable(FetchTopupAdThread fetchTopupAdThread, TryReadInfo info) {
        owner = fetchTopupAdThread;
        this.info = info;
    }

    @Override
    public final void run() {
        owner.activity.dismissProgress();
        String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>无标题文档</title></head><body>";
        html += "<div style='margin: 0 0.5em 0 0.5em; padding: 0 0 0.8em 0'>";
        html += "<div style='font-size:1em; color:#666666; line-height:1.4em;' >" + info.content + "</div>";
        html += "</div>";
        html += "</body></html>";
        // With a null base URL the page loads as about:blank, so relative links in the content are
        // not resolved against any server.
        owner.activity.webView.loadDataWithBaseURL(null, html, "text/html",
                "UTF-8", null);
    }

}
