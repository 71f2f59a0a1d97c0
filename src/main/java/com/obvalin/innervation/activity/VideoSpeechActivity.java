/*
 * Hosts a web page in a WebView with JavaScript enabled and a "jobclient" bridge through which the
 * page can close the activity or open a share dialog. VideoChromeClient handles full-screen video:
 * it swaps the WebView inside videoFrame for the player's view and forces landscape, then reverses
 * both when the video is hidden, and customView records which of the two is showing. Back press
 * leaves full screen first. On SDK 10 and below it hands the URL to an external viewer and
 * finishes, and the lifecycle hooks forward to the WebView only on newer SDKs.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.view.ShareDialog;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

public class VideoSpeechActivity extends BaseActivity {
    private WebView webView;
    /**
     * Assigned only in the SDK > 10 branch of onCreate; onBackPressed relies on it being set
     * whenever customView is non-null.
     */
    private WebChromeClient chromeClient = null;
    private FrameLayout videoFrame = null;
    /**
     * Non-null exactly while a full-screen video view sits in videoFrame in place of webView; both
     * show and hide, and onBackPressed, branch on it.
     */
    private View customView = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private ShareDialog shareView;

    private String url = "http://203.0.113.10/touch/zt/video/index";

    /**
     * 全屏播放视频时，用视频的View替换videoFrame中的WebView
     */
    public final class VideoChromeClient extends WebChromeClient {

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            android.util.Log.d("ZR",
                    consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public final void onHideCustomView() {
            VideoSpeechActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Hiding is a no-op once customView is cleared, so a repeated hide cannot add webView
            // to videoFrame twice.
            if (customView != null) {
                videoFrame.removeView(customView);
                customView = null;
                videoFrame.addView(webView);
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public final void onShowCustomView(View view, CustomViewCallback callback) {
            VideoSpeechActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Only one custom view at a time: a second request is refused by telling its own
            // callback it is already hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // videoFrame holds either the page or the video, never both; onHideCustomView undoes
            // this swap in reverse order.
            videoFrame.removeView(webView);
            videoFrame.addView(view);
            customView = view;

            customViewCallback = callback;
        }

    }

    /**
     * 页面中的js通过"jobclient"调用的方法
     */
    public class JavaScriptInterface extends LoginHelper {
        final VideoSpeechActivity activity = VideoSpeechActivity.this;

        /**
         * 函数名称: finish
         * 
         * 功能描述: 供js调用，关闭页面
         */
        @JavascriptInterface
        public void finish() {
            // Bridge methods are called on a WebView background thread, so closing the activity is
            // posted to handler instead of being done here.
            handler.post(new FinishRunnable(this));
        }

        /**
         * 函数名称: shareFriends
         * 
         * 功能描述: 1、调用js中的分享方法 2、返回：无
         * 
         * 参数说明：String title ---分享的title String content ---分享的内容
         */
        @JavascriptInterface
        public void shareFriends(String title, final String content) {
            // The dialog touches views, so it is created and shown on the UI thread; it is built
            // once and reused for later calls.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareView == null) {
                        shareView = new ShareDialog(currentActivity, false);
                    }
                    shareView.showAt(webView, null, content);
                }
            });
        }
    }

    @Override
    public final void onLoadData() {
    }

    @Override
    public void onBackPressed() {
        if (customView == null) {
            super.onBackPressed();
        } else {
            // While a video is full screen, Back only exits full screen and restores portrait; a
            // second Back then closes the activity.
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint({
            "NewApi", "SetJavaScriptEnabled"
    })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_speech_activity);
        webView = (WebView) findViewById(R.id.webview);
        // Newer devices get the embedded player; the else branch opens the same address outside
        // the app.
        if (Build.VERSION.SDK_INT > 10) {
            videoFrame = (FrameLayout) findViewById(R.id.video_frame);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new VideoSpeechWebViewClient(this));
            chromeClient = new VideoChromeClient();
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(chromeClient);
            webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
            Map<String, String> config = new HashMap<String, String>();
            config.put("X-Frame-Options", "SAMEORIGIN");
            // The map is sent as extra request headers; the address goes through
            // ServerAddress.resolve before loading.
            webView.loadUrl(ServerAddress.resolve(url), config);

            if (savedInstanceState != null) {
                // Restores history saved by onSaveInstanceState when the activity is recreated.
                webView.restoreState(savedInstanceState);
            }
        } else {
            // Here the raw url is used, not the ServerAddress.resolve form used by the embedded
            // path.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT > 10) {
            webView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > 10) {
            webView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 10) {
            // Paused in onStop and resumed in onResume, so media stops while the activity is not
            // visible.
            webView.onPause();
        }
    }
}
