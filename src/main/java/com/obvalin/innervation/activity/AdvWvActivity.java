/*
 * Shows a web page in a WebView and exposes a JavaScript bridge named "jobclient" to it. Through
 * the bridge the page can ask for login, camera capture, sharing, phone binding, an external
 * browser or closing the screen. onCreate builds the start URL from the "advUrl" extra, a device
 * id and the other intent extras. Camera and crop results return through onActivityResult, which
 * hands the image, encoded by SignUtil, to the page's saveFile function. The bridge and the
 * activity share callbackName, cropSize, bindPhoneUrl and canGoBackInPage, so a bridge call must
 * set these before its matching result arrives.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.Logger;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdvWvActivity extends BaseActivity{
	WebView webView;
	private TitleBar titleBar;
	/***标题 **/
	private String titleText = "";

	private ValueCallback<Uri> filePathCallback;

	/**
	 * Set to true only by the page's callback() and never reset here; once true, every back press
	 * goes to the page's ClientEve.clientback instead of history or finish.
	 */
	boolean canGoBackInPage;
	LogonHelper logonHelper;

	/**
	 * login and finish post their work to handler because JavascriptInterface methods run on a
	 * WebView background thread, not the UI thread.
	 */
	public class JavaScriptInterface extends LoginHelper {
		final AdvWvActivity activity = AdvWvActivity.this;

		@JavascriptInterface
		public void login() {
			// Acts only when no user is logged in; with a current user id the call does nothing.
			// Any open LogonActivity is closed before the login runnable is posted.
			if (TextUtils.isEmpty(AppConstants.currentUserId)) {
				AdvWvActivity.this.dismissProgress();
				ActivityStack.getInstance().finishActivitiesOf(
						LogonActivity.class);
				AdvWvActivity.this.handler.post(new AdvWvLoginRunnable(this));
			}
		}

		@JavascriptInterface
		public void login(final String url) {
			// Same as login() but passes the page-supplied url on to the posted runnable.
			if (TextUtils.isEmpty(AppConstants.currentUserId)) {
				AdvWvActivity.this.dismissProgress();
				ActivityStack.getInstance().finishActivitiesOf(
						LogonActivity.class);
				AdvWvActivity.this.handler.post(new AdvWvLoginUrlRunnable(this, url));
			}
		}

		@JavascriptInterface
		public void toColumn(String columnid) {
			NotificationDetails.openLink(columnid, AdvWvActivity.this.currentActivity);
		}

		@JavascriptInterface
		public void startBrowser(String strUrl) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(strUrl);
			intent.setData(content_url);
			AdvWvActivity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void startCamera(String callback) {
			// The callback name is kept for injectImageFile, which passes it back to the page's
			// saveFile. The photo is written to imageDirectory/<userId>1.jpg, the path that
			// onActivityResult rebuilds for request 5633.
			AdvWvActivity.this.callbackName = callback;
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", Uri.fromFile(new File(AppConstants.imageDirectory,
					AppConstants.currentUserId + "1.jpg")));
			AdvWvActivity.this.currentActivity.startActivityForResult(intent, 5633);
			// Zeroed after launch, so this one-argument form never crops.
			AdvWvActivity.this.cropSize = 0;
		}

		@JavascriptInterface
		public void startCamera(String size, String callback) {
			// Order matters: startCamera zeroes cropSize, so the size must be set afterwards. For
			// example, "300" gives a 300x300 crop, while a non-numeric size leaves cropSize at 0
			// and the image is sent uncropped.
			startCamera(callback);
			try {
				AdvWvActivity.this.cropSize = Integer.valueOf(size);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void logout() {
			// 清登陆信息
			AppConstants.currentUserId = "";
			AppConstants.sysMsgCount = null;
			AppConstants.replyCount = 0;
		}

		@JavascriptInterface
		public void shareFriends(String title, String strShare) {
			Intent intent = new Intent(AdvWvActivity.this, ShareFriendsActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("strShare", strShare);
			intent.putExtra(
					"shareType", "type_campus");
			AdvWvActivity.this.startActivity(intent);
		}

		@JavascriptInterface
		public void bindPhone(String url) {
			// One leading slash is stripped, so "/a/b" and "a/b" give the same bindPhoneUrl. A
			// null or empty url keeps the previous value.
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("/")) {
					bindPhoneUrl = "http://203.0.113.10:80/" + url.replaceFirst("/", "");
				} else {
					bindPhoneUrl = "http://203.0.113.10:80/" + url;
				}
			}

			Intent intent = new Intent(AdvWvActivity.this,
					ChangePhoneActivity.class);
			intent.putExtra("type", 1);
			// A successful bind comes back as result code 5 for request 2 and triggers the session
			// refresh in onActivityResult.
			AdvWvActivity.this.startActivityForResult(intent, 2);
		}

		@JavascriptInterface
		public void callback() {
			canGoBackInPage = true;
		}

		@JavascriptInterface
		public void finish() {
			// Posted so that the activity's finish runs on the UI thread.
			AdvWvActivity.this.handler.post(new Runnable() {

				@Override
				public void run() {
					AdvWvActivity.this.finish();
				}
			});
		}

	}

	/**
	 * Reads the whole file into a buffer sized by the file's length, encodes it with
	 * SignUtil.encode and runs saveFile('<encoded>', '<callbackName>') in the page. Any failure
	 * shows a toast instead.
	 */
	private void injectImageFile(String imgPath) {
		try {
			File imgFile = new File(imgPath);
			FileInputStream imgFileInputStream = new FileInputStream(imgFile);
			byte imgBuffer[] = new byte[(int)imgFile.length()];
			imgFileInputStream.read(imgBuffer);
			imgFileInputStream.close();
			String jsCallBack = "javascript:"+"saveFile"+"('"+SignUtil.encode(imgBuffer)+"', '"+this.callbackName+"');";
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("X-Frame-Options", "SAMEORIGIN");
			webView.loadUrl(jsCallBack,headers);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(currentActivity, "选择文件出错,请稍后再试", Toast.LENGTH_SHORT).show();
		}
		// Reset on success and failure alike, so a later capture is cropped only if a size is
		// given again.
		cropSize = 0;
	}

	private int cropSize;
	private String callbackName;
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 1 passes the picked Uri, or null on cancel or missing data, to filePathCallback.
		// The callback is then cleared so it is used only once.
		if (requestCode == 1) {
			if (null == filePathCallback) {
				return;
			}
			Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;

		} else if (requestCode == 5633) {
			if (resultCode == RESULT_OK) {

				// Rebuilds the capture path. The rotated copy gets a timestamped name such as
				// family_<millis>.jpg, which the crop and inject steps reuse.
				String path = AppConstants.imageDirectory+AppConstants.currentUserId+"1.jpg";
				imageFileName = "family_" + new Date().getTime() + ".jpg";
				String bitmap = BitmapUtils.saveRotatedImage(path, imageFileName);

				// A positive cropSize starts the system crop with a 1:1 aspect and cropSize as
				// both output sides. With return-data set, the bitmap comes back in the "data"
				// extra.
				if(cropSize > 0){
					Uri source = Uri.parse(bitmap);
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setDataAndType(source, "image/*");
					cropIntent.putExtra("crop", "true");
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY", 1);
					cropIntent.putExtra("outputX", cropSize);
					cropIntent.putExtra("outputY", cropSize);
					cropIntent.putExtra("return-data", true);
					startActivityForResult(cropIntent, 0x1603);
				}else{
					injectImageFile(AppConstants.imageDirectory + imageFileName);
				}
			}
		} else if (requestCode == 0x1603) {
			// The cropped bitmap is written as PNG over imageFileName, even though the name ends
			// in .jpg. It is injected only if compress succeeds.
			Bundle extras = (intent == null || resultCode != RESULT_OK) ? null : intent.getExtras();
			if (extras != null) {
				Bitmap bitmap = extras.getParcelable("data");
				File mediaFile = new File(AppConstants.imageDirectory + imageFileName);
				try {
					FileOutputStream fos = new FileOutputStream(mediaFile);
					try {
						if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
							fos.flush();
							fos.close();
							injectImageFile(AppConstants.imageDirectory + imageFileName);
						}
					} finally {
						fos.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (requestCode == 2 && resultCode == 5) {

			// After a successful bind, the page is reloaded through the session refresh URL with
			// retUrl set to bindPhoneUrl, or to an empty value if none was set.
			String refreshSessionUrl = "http://203.0.113.10:80/" + "user/refeshsession"
					+ "?retUrl=" + (bindPhoneUrl == null ? "" : bindPhoneUrl);
			Logger.log(this, "AdvActivity", "绑定手机成功后刷新Session地址" + "url="
					+ refreshSessionUrl);
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("X-Frame-Options", "SAMEORIGIN");
			webView.loadUrl(ServerAddress.resolve(refreshSessionUrl), headers);
		}
	}

	private String imageFileName;

	boolean firstLoad = true;

	String url = null;
	private String cachePath;

	@Override
	public void onBackPressed() {

		handleBack();
	}

	/**
	 * Checks in this order: the page's own back handler, then WebView history, then closing the
	 * activity.
	 */
	final void handleBack() {
		 if (webView != null && canGoBackInPage) {
			 Map<String, String> headers = new HashMap<String, String>();
				headers.put("X-Frame-Options", "SAMEORIGIN");
			 webView.loadUrl("javascript:ClientEve.clientback();", headers);
		 } else if (webView != null && webView.canGoBack()) {
			 webView.goBack();
		 } else {
			 finish();
		 }
	}

	boolean loadSucceeded = true;
	boolean loadPending = true;

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({"NewApi" ,"SetJavaScriptEnabled"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		url = getIntent().getStringExtra("advUrl");
		LayoutInflater inflater = LayoutInflater.from(this);
		findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
		titleText = getIntent().getStringExtra("title");
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), TextUtils.isEmpty(titleText)?"活动详情":titleText, true);
		titleBar.setLeftClickListener(new AdvWvClickListener(this));
		
		webView = (WebView) findViewById(R.id.wvUniversity_schoollife);
		final XListView xListView = (XListView) findViewById(R.id.lvBottom_webview);
		xListView.setPullLoadEnable(false);
		xListView.mFooterView.hide();
		xListView.addHeaderView(inflater.inflate(R.layout.webview_empty, null));
		xListView.setAdapter(null);
		// Timestamp shown as the pull-to-refresh time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // simpleDit转换xListView下拉刷新的时间
		xListView.setRefreshTime(format.format(new Date()));
		xListView.setXListViewListener(new AdvWvRefreshListener(this,xListView));
		final WebSettings settings = webView.getSettings();
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDomStorageEnabled(true);
		// App cache capped at 9 MB and kept in the app's private "cache" directory.
		settings.setAppCacheMaxSize(1024 * 1024 * 9);
		cachePath = this.getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(cachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Page scripts reach the bridge methods as jobclient.<method>.
		webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");

		webView.setWebViewClient(new AdvWvWebViewClient(this,xListView));

		webView.setWebChromeClient(new AdvWvChromeClient(this));

		CookieSyncManager.createInstance(this);

		// Assumes advUrl has no query string yet. For example, extras advUrl=page.html, title=T
		// and id=7 give page.html?uid=<imei>&id=7. Values are appended without URL encoding.
		url += "?uid=" + DateUtil.getDeviceInfo(this,"imei");
		Bundle bundle = getIntent().getExtras();
		Object[] extraKeys = bundle.keySet().toArray();
		for (int i = 0; i < extraKeys.length; i++) {
			String keyName = extraKeys[i].toString();
			if(!"advUrl".equals(keyName) && !"title".equals(keyName)){
				url += "&"+keyName+"="+bundle.get(keyName).toString();
			}
			String log = "keyName="+keyName+" value="+bundle.get(keyName).toString();
			
		}
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Frame-Options", "SAMEORIGIN");
		webView.loadUrl(ServerAddress.resolve(url), headers);
	}

	@Override
	protected void onDestroy() {
		// All cookies are removed. Swapping in a plain WebViewClient stops the custom client from
		// getting further callbacks.
		CookieSyncManager.createInstance(currentActivity);
		CookieManager.getInstance().removeAllCookie();
		webView.setWebViewClient(new WebViewClient());
		super.onDestroy();
	}

	private String bindPhoneUrl;

	@Override
	protected void onResume() {

		super.onResume();
		// Reloads the URL only on the first resume and only when a user is logged in. This load
		// sends no X-Frame-Options header. Later resumes never reload.
		if(firstLoad && !TextUtils.isEmpty(AppConstants.currentUserId)){
			webView.loadUrl(ServerAddress.resolve(url));
			String log = "url: "+url;
			
		}
		firstLoad = false;
		// Closes the invite code dialog if a logon helper has been set.
		if (logonHelper != null) {
			logonHelper.dismissInviteCodeDialog();
		}
	}

}
