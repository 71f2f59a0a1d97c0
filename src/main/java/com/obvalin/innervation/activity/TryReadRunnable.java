/*
 * Runs after WonderfulActivity's AdLoadThread has fetched a TryReadInfo. It wraps the info's
 * content in a small UTF-8 HTML page with gray text and side padding. It then hides the error
 * layout, reveals the web view container and loads the page into the activity's WebView.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.TryReadInfo;

final class TryReadRunnable implements Runnable {
	final WonderfulActivity.AdLoadThread owner;
	private final TryReadInfo info;

	public final void run() {
		this.owner.activity.dismissProgress();
		String str = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>无标题文档</title></head><body><div style='margin: 0 0.5em 0 0.5em; padding: 0 0 0.8em 0'>";
		// content is inserted as-is, so any markup inside it is rendered by the WebView rather
		// than shown as text.
		String htmlContent = String.valueOf(str)
				+ "<div style='font-size:1em; color:#666666;' >"
				+ this.info.content + "</div>";
		htmlContent = String.valueOf(htmlContent) + "</div></body></html>";
		this.owner.activity.errorLayout.setVisibility(View.GONE);
		this.owner.activity.findViewById(R.id.wondwebll_adwebview)
				.setVisibility(View.VISIBLE);
		// With a null base URL the page is loaded straight from this string, and no network fetch
		// is made for it.
		this.owner.activity.webView.loadDataWithBaseURL(null, htmlContent,
				"text/html", "UTF-8", null);
	}

	TryReadRunnable(WonderfulActivity.AdLoadThread paramAdLoadThread,
			TryReadInfo info) {
		this.owner = paramAdLoadThread;
		this.info = info;
	}
}
