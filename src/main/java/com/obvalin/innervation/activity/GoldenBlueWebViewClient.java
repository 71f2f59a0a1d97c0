/*
 * Ties WebView navigation to the activity's progress dialog: each link navigation shows it, and
 * each finished page load dismisses it.
 */
package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 数据加载点击监听
 */
final class GoldenBlueWebViewClient extends WebViewClient {
    final GoldenBlueAnswerActivity activity;

    GoldenBlueWebViewClient(GoldenBlueAnswerActivity goldenBlueAnswerActivity) {
        this.activity = goldenBlueAnswerActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.showLoading();
        // Returns the default result, so the WebView still loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissProgress();
        String uuid = "uuid:" + activity.getTelephonyDeviceId();
    }
}
