/*
 * Opens the QQ OAuth authorization page in a WebView, then waits for the loaded page to call back
 * through a Java object exposed as "jobclient". A successful callback returns openId and nickName
 * to the caller with RESULT_OK and closes the page. An error callback only shows a toast.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.mobileframe.util.ServerAddress;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ通过WEB登录
 */
public class QQLoginByWebActivity extends BaseActivity {
	// Log标签
	private final String tag = "QQLoginByWebActivity";
	
	// 展示网页
	private WebView webView;
	
	// 页面刚加载时
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		// 网页视图
	    webView = (WebView) findViewById(R.id.wvUniversity_schoollife);
	    
	    WebSettings websettings = webView.getSettings();
		
		// 滚动条覆盖在内容之上
	    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	    //注入Java对象
		webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
		// 禁止webview放大、缩小
		websettings.setSupportZoom(false);
		// 不显示缩放按钮
		websettings.setBuiltInZoomControls(false);
		// H5缓存
		websettings.setDomStorageEnabled(true);
		// 按页面宽度自适应
		websettings.setUseWideViewPort(true);
		// With a wide viewport, overview mode scales the page to fit the screen width.
		websettings.setLoadWithOverviewMode(true);
		// 激活JavaScript
		websettings.setJavaScriptEnabled(true);
		// 显示加载进度
		showLoading();
		
		webView.setWebViewClient(new LoginWebViewClient(this));
		
		// 附加请求头
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// The map is sent as extra HTTP request headers with this first page request only.
		extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
		
		// 打开QQ授权页面
		webView.loadUrl(ServerAddress.resolve("https://graph.qq.com/oauth2.0/authorize?response_type=code&client_id=YOUR_QQ_APP_ID&redirect_uri=http://app.example/user/login2&scope=get_user_info&display=mobile"), extraHeaders);
	}
	
	/**
	 * This page has nothing to style.
	 */
	@Override
	public final void onLoadData() {
	}
	
	/**
	 * 通过本方式加载页面，客户端可与web端交互 
	 */
	public class JavaScriptInterface extends LoginHelper {
		// 调用返回错误回调
		@JavascriptInterface
		public void callbackError(String error) {
			String log = "Web回调数据："
					+ "error=" + error;
			
			// The page stays open after an error, so the web flow can carry on.
			Toast.makeText(QQLoginByWebActivity.this, error,
					Toast.LENGTH_SHORT).show();
		}
		
		// 调用返回成功回调
		@JavascriptInterface
		public void callbackOK(String openId, String nickName) {
			String log = "Web回调数据："
					+ "openId=" + openId
					+ ", nickName=" + nickName;
			
			Intent data = new Intent();
			data.putExtra("openId", openId);
			data.putExtra("nickName", nickName);
			// The result is set before finish, so the caller receives it in onActivityResult.
			QQLoginByWebActivity.this.setResult(RESULT_OK, data);
			QQLoginByWebActivity.this.finish();
		}
	}
}
