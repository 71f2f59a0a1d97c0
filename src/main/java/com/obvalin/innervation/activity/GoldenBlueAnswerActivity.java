/*
 * Hosts a web page in a WebView with JavaScript enabled, file access off and a JavaScript object
 * exposed under the name "andwork". When a user id is set, onCreate first fetches that user's
 * record on a worker thread and passes the outcome to userInfoHandler. Otherwise it loads the
 * start page at once. Page loads and back navigation both show the loading indicator.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.util.ServerAddress;

/**
 * 描述：金蓝计划本质是个WEBVIEW
 * 
 */
public class GoldenBlueAnswerActivity extends BaseActivity {
	private WebView webView;
	private int pendingCount = 0;
	/**
	 * Written by the worker thread when the user fetch returns data.
	 */
	private UserInfo userInfo = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goldenblueanswer);
		webView = (WebView) findViewById(R.id.andvideoroom_web_show);
		webView.setWebViewClient(new GoldenBlueWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus();
		webView.addJavascriptInterface(new GoldenBlueHolder(this), "andwork");
		webView.setWebChromeClient(new GoldenBlueChromeClient(this));
		if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
			// 已登录时先获取用户信息
			new Thread(new UserInfoFetchTask()).start();
		} else {
			loadUrl("http://api.service.example/uhweb?ctrl=hm_index");
		}

	}

	@Override
	public final void onLoadData() {

	}

	/**
	 * 
	 * 描述: 加载URL
	 * 
	 * @param url
	 */
	public final void loadUrl(String url) {

		// Shows the loading indicator before the address, resolved by ServerAddress, is handed to
		// the WebView.
		showLoading();
		webView.loadUrl(ServerAddress.resolve(url));
	}

	/**
	 * 描述: 后退事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history while there is any. Only at its start does the
		// key reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			showLoading();
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final String getTelephonyDeviceId() {
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}
	/**
	 * Runs off the main thread and always ends by sending exactly one message. arg1 is 1 only when
	 * the code is "1" and the data list is non-empty, otherwise 0. obj holds the error text, which
	 * stays empty on success and on a "1" response with no data.
	 */
	private final class UserInfoFetchTask implements Runnable {
		private String errorMessage = "";
		private Message reply;

		@Override
		public final void run() {
			RequestObject rq = new RequestObject();
			rq.method = "isw.user.get";
			rq.map.put("userid", AppConstants.currentUserId);
			String xmlString = RequestBuilder.build(rq);
			UserInfoParser ps = new UserInfoParser();
			reply = new Message();
			reply.arg1 = 0;
			try {
				ResponseObject rsupObj = ResponseParser.fetchXml(xmlString, ps);
				// 返回状态码
				if (rsupObj.code != null) {
					if (rsupObj.code.equals("1")) {
						if (rsupObj.dataList != null && rsupObj.dataList.size() > 0) {
							userInfo = (UserInfo) rsupObj.dataList.get(0);
							reply.arg1 = 1;
						}
					} else {
						errorMessage = rsupObj.msg;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				errorMessage = getResources().getString(R.string.network_error);
				e.printStackTrace();
			}

			reply.obj = errorMessage;
			userInfoHandler.sendMessage(reply);
		}
	}

	/**
	 * Created along with the activity instance, so it already exists when onCreate starts the
	 * fetch thread.
	 */
	Handler userInfoHandler = new GoldenBlueHandler(this);
}
