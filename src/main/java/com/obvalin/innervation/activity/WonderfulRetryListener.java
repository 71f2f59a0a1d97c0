/*
 * Retries loading in WonderfulActivity. If a url is stored, it is reloaded through
 * ServerAddress.resolve with an X-Frame-Options header; otherwise, if an adKey is set, a new
 * AdLoadThread starts. If neither is set, nothing starts after showLoading.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import com.obvalin.mobileframe.util.ServerAddress;

final class WonderfulRetryListener implements View.OnClickListener {
	final WonderfulActivity activity;

	public final void onClick(View paramView) {
		// Setting firstLoad to true lets WonderfulWebViewClient.onPageFinished swap the error
		// layout back to the web view.
		this.activity.firstLoad = true;
		this.activity.showLoading();
		if (!TextUtils.isEmpty(this.activity.url)) {
			HashMap localHashMap = new HashMap();
			localHashMap.put("X-Frame-Options", "SAMEORIGIN");
			this.activity.webView.loadUrl(ServerAddress.resolve(this.activity.url), localHashMap);
		} else if (!TextUtils.isEmpty(this.activity.adKey)) {
			this.activity.new AdLoadThread().start();
		}
	}

	WonderfulRetryListener(WonderfulActivity paramWonderfulActivity) {
		this.activity = paramWonderfulActivity;
	}
}
