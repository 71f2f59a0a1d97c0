/*
 * Shows an ad or detail page in a WebView, driven by a "url" extra that is either an http address,
 * loaded directly, or an "adkey:" key, resolved in the background by AdFetchThread. The fetch
 * thread builds an "isw.ad.get" request and parses the reply with TryReadParser. It hands results
 * back to the UI thread through handler: ContentLoadRunnable gets the first data item, and
 * ADWebErrorRunnable shows errorMessage. Downloads started inside the page are passed to another
 * app through an ACTION_VIEW intent.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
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

/**
 * 学校生活：广告商品详细界面
 */
public class ADWebViewAcitivity extends BaseActivity {
    @Override
    public final void onLoadData() {
	// Skips theming when onCreate has not yet built the title bar.
	if (titleBar != null) {
	    titleBar.applyTheme();
	}
    }

    private TitleBar titleBar;
    WebView webView;
    String url;
    LinearLayout errorLayout;
    private Button refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.adwebview);

	// This local shadows the url field; the field is set only on the http branch below.
	String url = getIntent().getStringExtra("url");
	boolean hideTitleBar = getIntent().getBooleanExtra("hideTitleBar",
		false);
	if (hideTitleBar) {
	    findViewById(R.id.title_bar).setVisibility(View.GONE);
	}

	webView = (WebView) this.findViewById(R.id.wvUniversity_schoollife);
	errorLayout = (LinearLayout) findViewById(R.id.llError_webview);
	refreshButton = (Button) findViewById(R.id.btnRefresh_webview);

	titleBar = new TitleBar(currentActivity,
		findViewById(R.id.title_bar), "详情", true);

	// 让 WebView 的渲染背景透明
	webView.setBackgroundColor(0);

	WebSettings webSettings = webView.getSettings();
	webSettings.setSupportZoom(false);
	webSettings.setBuiltInZoomControls(false);
	webSettings.setJavaScriptEnabled(true);
	webView.setDownloadListener(new AdDownloadListener());
	webView.setWebViewClient(new AdWebViewClient(ADWebViewAcitivity.this));
	// Http addresses go through ServerAddress.resolve before loading and carry an X-Frame-Options
	// request header.
	if (url.startsWith("http")) {
	    showLoading();
	    this.url = url;
	    Map<String, String> map = new HashMap<String, String>();
	    map.put("X-Frame-Options", "SAMEORIGIN");
	    webView.loadUrl(ServerAddress.resolve(this.url), map);
	} else if (url.startsWith("adkey:")) {
	    showLoading();
	    // Drops the six-character "adkey:" prefix, so "adkey:abc" yields adKey "abc", which the
	    // fetch thread reads when it builds its request.
	    adKey = url.substring(6);
	    new AdFetchThread().start();
	} else {
	    // Any other scheme shows a network error and closes the screen; the return also skips
	    // wiring the refresh button.
	    Toast.makeText(currentActivity, R.string.network_error,
		    Toast.LENGTH_SHORT).show();
	    finish();
	    return;
	}

	refreshButton.setOnClickListener(new WebViewReloadListener(this));
    }

    /**
     * Sends the download URL to whichever app handles ACTION_VIEW for it, instead of downloading
     * inside the WebView.
     */
    private final class AdDownloadListener implements DownloadListener {

	@Override
	public final void onDownloadStart(String url, String userAgent,
		String contentDisposition, String mimetype, long contentLength) {
	    Uri uri = Uri.parse(url);
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    startActivity(intent);
	}

    }

    /**
     * 广告获取线程
     */
    final class AdFetchThread extends Thread {
	final ADWebViewAcitivity activity = ADWebViewAcitivity.this;
	String errorMessage;

	@Override
	public final void run() {
	    RequestObject requestObject = new RequestObject();
	    requestObject.method = "isw.ad.get";
	    requestObject.map.put("key", adKey);
	    String request = RequestBuilder
		    .build(requestObject);
	    TryReadParser tryReadParser = new TryReadParser();
	    try {
		ResponseObject responseObject = ResponseParser.fetchXml(
			request, tryReadParser);

		// 校验当前
		if (ActivityStack.getInstance().isUnique(ADWebViewAcitivity.this)) { return; }

		// Only code "1" with at least one data item posts content. Success with no data, a server
		// error (using its msg when present) or a missing code each leave a message in
		// errorMessage instead.
		if (responseObject.code != null) {
		    if ("1".equals(responseObject.code)) {
			// 无错
			if (responseObject.dataList != null
				&& responseObject.dataList.size() > 0) {
			    // 有数据数据
			    TryReadInfo tryReadInfo = (TryReadInfo) responseObject.dataList
				    .get(0);
			    // 切换显示
			    handler.post(new ContentLoadRunnable(this,
				    tryReadInfo));
			} else {
			    // 无数据
			    errorMessage = getString(R.string.network_error);
			}
		    } else {
			// 服务端返回错误，需要提示
			errorMessage = responseObject.msg != null ? responseObject.msg
				: getString(R.string.network_error);
		    }
		} else {
		    errorMessage = getString(R.string.network_error);
		}
	    } catch (Exception e) {
		// 超时，重试
		e.printStackTrace();
		// 重试操作
		ResponseParser.fetchXml(request,
			tryReadParser);
		// 校验当前
		if (ActivityStack.getInstance().isUnique(ADWebViewAcitivity.this)) { return; }
		// 展示错误
		errorMessage = getString(R.string.network_error);
	    }

	    ResponseParser.fetchXml(request, tryReadParser);

	    // run on ui thread the error message
	    if (!ActivityStack.getInstance().isUnique(ADWebViewAcitivity.this)
		    && errorMessage != null) {
		// The error display is posted to the UI thread only when a message was set and isUnique
		// reports false.
		handler.post(new ADWebErrorRunnable(this));
	    }
	}
    }

    /**
     * Set in onCreate before the fetch thread starts.
     */
    String adKey;
    boolean initialized = true;

}
