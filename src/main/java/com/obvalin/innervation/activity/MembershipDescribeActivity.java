/*
 * Shows a web page named by the html5Url extra in a WebView and exposes a JavaScript bridge named
 * jobclient. Through it the page can close the screen, start a membership upgrade or open another
 * column. An upgrade first requires login (request code 0, answered in onActivityResult), then
 * UserInfoTask fetches the user; level "2" switches the page, while other levels show the
 * MembershipDescribeDialogRunnable dialog. needsRetry links the bridge and the task: a failed
 * fetch sets it, so the next upgrade call fetches again instead of showing the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.util.ServerAddress;

public class MembershipDescribeActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;
	View emptyView;

	String url;
	boolean toVipPage;
	private TitleBar titleBar;
	/**
	 * Request code for the login screen; onActivityResult compares against the literal 0.
	 */
	private final int logonRequestCode = 0;

	@Override
	public final void onLoadData() {
		// titleBar exists only when the showTitleBar extra was the string true, so it may be null
		// here.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The user is fetched only if login actually succeeded; a cancelled login does nothing.
		if (requestCode == 0 && UserCenterFragment.isLoggedIn()) {
			new UserInfoTask().execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membership_describe);
		webView = (WebView) findViewById(R.id.webview_membership_describe);
		emptyView = findViewById(R.id.empty_membership_describe);

		// Bridge methods are called from the page on a WebView background thread, which is why
		// dialogs are posted with runOnUiThread.
		webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");

		WebSettings settings = webView.getSettings();

		// 设置WebView的显示的滚动条的样式。
		// 参数：SCROLLBARS_INSIDE_INSET显示的滚动条在页面的内容里面，并且在右边加一个padding值。
		// 参数：SCROLLBARS_INSIDE_OVERLAY显示的滚动条在页面的内容里面，并且通过浮层的方式显示在内容之上。
		// 参数：SCROLLBARS_OUTSIDE_INSET显示的滚动条在页面内容的外面，并且占有额外的空间。
		// 参数：SCROLLBARS_OUTSIDE_OVERLAY显示的滚动条在页面内容的外面，并且通过浮层的方式显示在内容之上。
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条在WebView内侧显示

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);// 设置显示缩放按钮
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);// 设置网页自适应屏幕大小
		settings.setLoadWithOverviewMode(true);// 同上
		// Pages are cached in the app's private cache directory and may be served from it under
		// LOAD_DEFAULT.
		settings.setAppCachePath(this.getApplicationContext().getDir("cache", 0).getPath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebViewClient(new MembershipDescribeWebViewClient(this));
		toVipPage = getIntent().getBooleanExtra("toVipPage", false);

		url = getIntent().getStringExtra("html5Url");
		
		// 显示标题栏
		if ("true".equals(getIntent().getStringExtra("showTitleBar"))) {
			// Only the exact string true shows the title bar; a missing or empty titleName falls
			// back to a default title.
			String titleName = getIntent().getStringExtra("titleName");
			
			if (TextUtils.isEmpty(titleName)) {
				titleName = "详情";
			}
			
			findViewById(R.id.titlebar_membership_describe).setVisibility(View.VISIBLE);
			titleBar = new TitleBar(currentActivity, findViewById(R.id.titlebar_membership_describe),
					titleName, true);
		}

		// url is resolved through ServerAddress before loading; onClick reloads the same field.
		webView.loadUrl(ServerAddress.resolve(url));
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed only above API level 10.
		if (Build.VERSION.SDK_INT > 10)
			webView.destroy();
		super.onDestroy();
	}
	/**
	 * Set when UserInfoTask fails and cleared when it finishes; read by the bridge's upgrade.
	 */
	private boolean needsRetry;

	public class JavaScriptInterface extends LoginHelper {
		final MembershipDescribeActivity activity = MembershipDescribeActivity.this;

		@JavascriptInterface
		public void finish() {
			MembershipDescribeActivity.this.finish();
		}

		/**
		 * Takes one of three paths. If not logged in, it opens the login screen for request 0. If
		 * logged in after a failed fetch, it retries UserInfoTask. Otherwise it shows the upgrade
		 * dialog on the UI thread.
		 */
		@JavascriptInterface
		public void upgrade() {
			boolean logon = UserCenterFragment.isLoggedIn();
			if (!logon) {
				Intent intent = new Intent(MembershipDescribeActivity.this,
						LogonActivity.class);
				intent.putExtra("flag", "1");
				MembershipDescribeActivity.this.startActivityForResult(intent, 0);
			} else if (needsRetry) {
				new UserInfoTask().execute();
			} else {
				MembershipDescribeActivity.this.runOnUiThread(new MembershipDescribeDialogRunnable(
						MembershipDescribeActivity.this));
			}
		}
		
		@JavascriptInterface
		public void toColumn(String className) {
			// Only the customized-school column triggers a request with the current user id,
			// answered by MembershipDescribeJsCallback; any other class name is handed to a new
			// LoginHelper.
			if (CustomizedSchoolActivity.class.getSimpleName().equals(className)) {
				RequestSender rs = new RequestSender();
				TimeoutQuery mq = new TimeoutQuery(
						MembershipDescribeActivity.this);

				CutomMadeParser.MyRequestBody body = new CutomMadeParser.MyRequestBody();

				body.setParameter(AppConstants.currentUserId);

				rs.send("http://203.0.113.40:8088/", body, mq,
						new MembershipDescribeJsCallback(this));
			} else {
				new LoginHelper().toColumn(MembershipDescribeActivity.this.currentActivity, className);
			}
		}
	}

	private final class UserInfoTask extends AsyncTask<Void, Void, ResponseObject> {

		@Override
		protected void onPostExecute(ResponseObject result) {
			dismissProgress();
			// needsRetry is cleared before the outcome is checked and set again on either failure
			// branch.
			needsRetry = false;
			if (result != null && "1".equals(result.code)) {
				HomeFragment.userInfo = (UserInfo) result.dataList.get(0);
				// Level "2" replaces url with a different page, so later refreshes reload that
				// page; any other level shows the dialog.
				if ("2".equals(HomeFragment.userInfo.getVip())) {
					url = "http://203.0.113.29/touch/zt/jltq/tq";
					webView.loadUrl(ServerAddress.resolve(url));
				} else {
					runOnUiThread(new MembershipDescribeDialogRunnable(
							MembershipDescribeActivity.this));
				}

			} else if (result != null && !TextUtils.isEmpty(result.msg)) {
				Toast.makeText(MembershipDescribeActivity.this, result.msg, Toast.LENGTH_SHORT)
						.show();
				needsRetry = true;
			} else {
				Toast.makeText(MembershipDescribeActivity.this, "获取用户信息失败",
						Toast.LENGTH_SHORT).show();
				needsRetry = true;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		/**
		 * Builds the user-info request for AppConstants.currentUserId and returns the parsed
		 * response, whose code may be other than 1.
		 */
		@Override
		protected ResponseObject doInBackground(Void... params) {
			RequestObject reqObj = new RequestObject();
			reqObj.method = "isw.user.get";
			reqObj.map.put("userid", AppConstants.currentUserId);
			String requestXML = RequestBuilder.build(reqObj);

			UserInfoParser parser = new UserInfoParser();
			ResponseObject resp = ResponseParser.fetchXml(requestXML, parser);

			return resp;
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Reloads the current url, which UserInfoTask may have replaced.
		case R.id.btnRefresh_membership_describe:
			webView.loadUrl(ServerAddress.resolve(url));
			break;

		default:
			break;
		}
	}

}
