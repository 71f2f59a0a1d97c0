/*
 * Shows web content in a transparent WebView, optionally hiding the title bar, with downloads
 * handed to outside apps. The "url" extra picks the mode: an "http" prefix is loaded directly,
 * while an "adkey:" prefix strips the key and starts AdLoadThread. That thread requests
 * "isw.ad.get", then posts either a TryReadRunnable with the first result or an error runnable to
 * handler. Any other value shows a network-error toast and finishes.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

public class WonderfulActivity extends BaseActivity {

    WebView            webView;
    private TitleBar   titleBar;
    private Button     retryButton;
    String             url, adKey;
    LinearLayout       errorLayout;
    boolean            firstLoad = true;

    private final class FileDownloadListener implements DownloadListener {

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    @Override
    public final void onLoadData() {
        // Re-applies the title bar theme whenever the base class asks for data to be loaded.
        titleBar.applyTheme();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonderful);
        String extraUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        boolean hideTitle = getIntent().getBooleanExtra("hideTitleBar", false);
        if (hideTitle) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        webView = (WebView) findViewById(R.id.wondful_webview);
        errorLayout = (LinearLayout) findViewById(R.id.wondllError_webview);
        retryButton = (Button) findViewById(R.id.wondbtnRefresh_webview);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), title, true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        /* 支持下载文件的设置 */
        webView.setDownloadListener(new FileDownloadListener());

        webView.setWebViewClient(new WonderfulWebViewClient(this));

        // Callers must supply the "url" extra; its prefix alone decides which of the three
        // branches runs.
        if (extraUrl.startsWith("http")) {
            showLoading();
            url = extraUrl;
            Map<String, String> config = new HashMap<String, String>();
            config.put("X-Frame-Options", "SAMEORIGIN");
            webView.loadUrl(ServerAddress.resolve(url), config);
        } else if (extraUrl.startsWith("adkey:")) {
            showLoading();
            // Drops the 6 characters of "adkey:", so "adkey:home" gives adKey "home".
            adKey = extraUrl.substring(6);
            new AdLoadThread().start();
        } else {
            Toast.makeText(currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips the retry listener, since the activity is already finishing.
            return;
        }
        retryButton.setOnClickListener(new WonderfulRetryListener(this));

    }

    /**
     * Runs the ad request off the UI thread and posts every view change to handler. Each step
     * returns without posting when ActivityStack reports isUnique for currentActivity.
     */
    final class AdLoadThread extends Thread {
        final WonderfulActivity activity = WonderfulActivity.this;
        /**
         * Stays null on success; each failure path sets it, and a non-null value is what triggers
         * the error runnable.
         */
        String message;

        @Override
        public final void run() {
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.ad.get";
            requestObject.map.put("key", adKey);
            String xmlData = RequestBuilder.build(requestObject);
            TryReadParser responseParser = new TryReadParser();
            try {
                ResponseObject details = ResponseParser.fetchXml(xmlData, responseParser);
                if (ActivityStack.getInstance().isUnique(currentActivity)) {
                    return;
                }
                if (details.code != null) {
                    // Success needs code "1" and at least one item; only the first item is used,
                    // and an empty list is treated as a network error.
                    if ("1".equals(details.code)) {
                        if (details.dataList != null && details.dataList.size() > 0) {
                            TryReadInfo info = (TryReadInfo) details.dataList.get(0);
                            handler.post(new TryReadRunnable(this, info));
                        } else {
                            message = getString(R.string.network_error);
                        }
                    } else {
                        message = details.msg;
                    }
                } else {
                    message = getString(R.string.network_error);
                }

            } catch (Exception e) {
                if (ActivityStack.getInstance().isUnique(currentActivity)) {
                    return;
                }
                e.printStackTrace();
                message = getString(R.string.network_error);
            }
            // The success path leaves message null, so at most one of the two runnables is posted.
            if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                if (message != null) {
                    handler.post(new WonderfulErrorRunnable(this));
                }
            }
        }

    }
}
