package com.obvalin.innervation.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;
import com.obvalin.mobileframe.util.ServerAddress;

/**
 * Web控件的Callback
 *
 */
final class VideoSpeechWebViewClient extends WebViewClient
{
    final VideoSpeechActivity activity;

    VideoSpeechWebViewClient(VideoSpeechActivity videoSpeechActivity)
    {
        this.activity = videoSpeechActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView wv, String url)
    {
        // Every navigation is reloaded in this WebView with the header; returning true marks it as
        // handled here.
        Map<String,String> hs = new HashMap<String, String>();
        hs.put("X-Frame-Options", "SAMEORIGIN");
        wv.loadUrl(ServerAddress.resolve(url), hs);
        
        // 由webview显示
        return true;
    }
}
