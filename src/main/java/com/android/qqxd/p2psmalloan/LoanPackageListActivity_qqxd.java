/*
 * Shows the loan record page in a WebView. The "loanlisturl" extra is passed through
 * DeviceInfo.buildTokenUrl and ServerAddress.resolve before loading. A what-0 message is posted to
 * LoanPackageListHandler at creation, and the back key steps through WebView history before
 * leaving the activity.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;
import com.obvalin.mobileframe.util.ServerAddress;

public class LoanPackageListActivity_qqxd extends Activity {

	private TextView titleTextView = null;
	private TextView hintTextView = null;
	WebView webView = null;
	TextView loadErrorTextView = null;
	final Activity self = this;
	LoadingDialog requestHelper = new LoadingDialog();
	protected Handler handler = new LoanPackageListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_load_webview"));
		titleTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_load_webview_title"));
		webView = (WebView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "mwebview"));
		loadErrorTextView = (TextView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textView_loadError"));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "qqxd_load_webview_return")).setOnClickListener(new LoanPackageListBackListener(this));
		titleTextView.setText("借款记录");
		// Posted to the handler built with this activity before any page load starts.
		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);

		Intent intent = getIntent();
		String url = intent.getStringExtra("loanlisturl");
		// A null or empty URL loads nothing, but the WebView is still configured below.
		if (url != null && !url.equals("")) {
			String stringUrl = DeviceInfo.getInstance().buildTokenUrl(url);
			webView.loadUrl(ServerAddress.resolve(stringUrl));
		}
		// JavaScript and both clients are set after loadUrl is called in this same method.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new LoanPackageListChromeClient(this));
		webView.setWebViewClient(new LoanPackageListWebViewClient(this));

	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back navigates inside the WebView only while it has history, making it visible first;
		// otherwise the default handling applies.
		if (keyCoder == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.setVisibility(View.VISIBLE);
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCoder, event);
		}
	}
}
