/*
 * Hosts a web page in a CustomerWebView and lets that page call native actions through JavaScript
 * prompts. JsPromptChromeClient lists the accepted method names, and handleJsPrompt sends each
 * prompt to the matching JavaScriptInterface method. Calls that return a value answer with
 * confirm; all the others cancel. The login, photo, camera and bind calls store state in the
 * activity's fields: loginUrl, addImei, photoIndex, cropSize and bindUrl. On the first onResume
 * where a user id is set, a LogonHelper is created, and it then checks the login state on that
 * resume and every later one.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.core.JsPromptClientBase;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.AppUpdateChecker;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.UpdateDownloader;
import com.obvalin.innervation.view.CustomerWebView;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiShuoActivity extends InnervationBaseActivity {
	/**
	 * Set by every login call from the page: true only when the page asks for it, false for the
	 * one- and two-argument forms.
	 */
	private boolean addImei = false;
	CustomerWebView webView;
	LinearLayout emptyView;
	String loginUrl = null;
	/**
	 * True until the first onResume runs, so the LogonHelper can only be created on that first
	 * resume.
	 */
	boolean pendingLogin=true;
	/**
	 * Set by the page's callback call; nothing else shown here changes it.
	 */
	private boolean callbackFlag;
	private String bindUrl;
	/**
	 * Crop size for the camera flow. The one-argument startCamera resets it to 0, and the
	 * two-argument form then replaces it with the page's value.
	 */
	private int cropSize;
	/**
	 * The page's input id from the most recent photoPick or startCamera call, kept while the
	 * picker or camera activity is open.
	 */
	private String photoIndex;
	LogonHelper loginHelper;
	/**
	 * Page address before ServerAddress.resolve. onResume also uses it as the login target when
	 * the page gave none.
	 */
	String homeUrl=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.enterprise_description);
        webView = (CustomerWebView)findViewById(R.id.wv_enterprise_des);
        emptyView = (LinearLayout)findViewById(R.id.empty_enterprise_des);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The app cache lives in the app-private "cache" directory under the application context.
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new ZhiShuoWebViewClient(this));
        
        // The theme's title background colour is sent to the page as the bgcolor query parameter,
        // so the page can match the native title bar.
        int bkColor = ThemeUtil.createTheme(this).titleBgColor;
        
        // Creates the CookieSyncManager singleton before the first load.
        CookieSyncManager.createInstance(this);
        homeUrl ="http://203.0.113.10/touch/mjobcampus/postsaid?bgcolor=" + bkColor;
        // The prompt-based chrome client is the only route page script has to JavaScriptInterface;
        // no addJavascriptInterface call is made here.
        webView.setWebChromeClient(new JsPromptChromeClient());
        webView.loadUrl(ServerAddress.resolve(homeUrl));
	}
 
  public final class JsPromptChromeClient extends JsPromptClientBase
  {
	  public JsPromptChromeClient() 
	  {
          // The base class keeps these names in methodNames; each one has a branch in
          // handleJsPrompt.
          methodNames.add("isShowTitleBar");
          methodNames.add("getUserId");
          methodNames.add("checkInviteRecord");
          methodNames.add("toColumn");
          methodNames.add("startBrowser");
          methodNames.add("finish");
          methodNames.add("shareFriends");
          methodNames.add("shareWxFriendsCircle");
          methodNames.add("callback");
          methodNames.add("login1");
          methodNames.add("login2");
          methodNames.add("login3");
          methodNames.add("login4");
          methodNames.add("logout");
          methodNames.add("photoPick");
          methodNames.add("startCamera1");
          methodNames.add("startCamera2");
          methodNames.add("bindPhone");
          methodNames.add("getVersionCode");
          methodNames.add("getVersionName");
          methodNames.add("updateVersion");
          
	  }

	  /**
	   * A single bridge per chrome client; it is an inner class, so its calls change this
	   * activity's fields.
	   */
	  private JavaScriptInterface bridge = new JavaScriptInterface();

	  @Override
	  public final void handleJsPrompt(String method, JSONObject params, JsPromptResult result){
		  try
		  {
			  if ("isShowTitleBar".equals(method)) {
				 	// Cancel with no value: the page gets nothing back from this call.
				 	result.cancel();
			  }             else if ("getUserId".equals(method)) {
              	// Returns null in place of an empty id, so the page can test for a falsy result.
              	result.confirm(bridge.getUserId());
              }             else if ("checkInviteRecord".equals(method)) {
                	bridge.checkInviteRecord();
                	result.cancel();
                } 
			  else if ("toColumn".equals(method)) {
                	bridge.toColumn(params.getString("url"));
                	result.cancel();
                }	              else if ("startBrowser".equals(method)) {
                	bridge.startBrowser(params.getString("url"));
                	result.cancel();
                }              	              else if ("finish".equals(method)) {
                	bridge.finish();
                	result.cancel();
                } 
			  else if ("shareFriends".equals(method)) {
                	String title=params.getString("title");
                	String strShare=params.getString("strShare");
                	bridge.shareFriends(title, strShare);
                	result.cancel();
                } 
			  else if ("shareWxFriendsCircle".equals(method)) {
                	String shareUrl=params.getString("content");
                	String javaScript=params.getString("javaScript");
                	bridge.shareWxFriendsCircle(shareUrl,javaScript);
                	result.cancel();
              }				  else if ("callback".equals(method)) {
                	bridge.callback();
                	result.cancel();
                } 			              else if ("login1".equals(method)) {
		                String url = params.getString("url");
		                bridge.login(url);
		                result.cancel();
            	  }	               else if ("login2".equals(method)) {
	                  String url = params.getString("url");
	                  boolean addImei = params.getBoolean("isAddImei");
	                  bridge.login(url, addImei);
	                  result.cancel();
	            	}              else if ("login3".equals(method)) {
	                  String url = params.getString("url");
	                  String phoneNum = params.getString("phoneNum");
	                  bridge.login(url, phoneNum);
	                  result.cancel();
	            	}              else if ("login4".equals(method)) {
	                  String url = params.getString("url");
	                  String phoneNum = params.getString("phoneNum");
	                  boolean addImei = params.getBoolean("isAddImei");
	                  bridge.login(url, phoneNum, addImei);
	                  result.cancel();
	            	}         			           else if ("logout".equals(method)) {
	                    bridge.logout();
	                    result.cancel();
	              }      				       else if ("photoPick".equals(method)) {
	                  String index = params.getString("index");
	                  bridge.photoPick(index);
	                  result.cancel();
	            	}			              else if ("startCamera1".equals(method)) {
		                String index = params.getString("index");
		                bridge.startCamera(index);
		                result.cancel();
		        		}               else if ("startCamera2".equals(method)) {
			                String cropSize = params.getString("cropSize");
			                String index = params.getString("index");
			                bridge.startCamera(cropSize, index);
			                result.cancel();
			        		}					 else if ("bindPhone".equals(method)) {
			                	String bindUrl = params.getString("url");
			                	bridge.bindPhone(bindUrl);
			                	result.cancel();
			                } 
						  else if ("getVersionCode".equals(method)) {
			                	// confirm only takes a string, so the int is turned into one, e.g.
			                	// 42 becomes "42".
			                	result.confirm(bridge.getVersionCode()+"");
			                }       			       else if ("getVersionName".equals(method)) {
			                	result.confirm(bridge.getVersionName());
			                }   
						  else if ("updateVersion".equals(method)) {
			                	bridge.updateVersion();
			               		 result.cancel();
			                   } 
		  } catch (JSONException e){ e.printStackTrace();result.cancel();}
	  }
	  
  }
   

	/**
	 * Runs the page's native actions. It extends LoginHelper, which supplies prepareLogin and
	 * mHandler; mContext is also used here.
	 */
	public class JavaScriptInterface extends LoginHelper {
		final ZhiShuoActivity activity = ZhiShuoActivity.this;

	    @JavascriptInterface
	    public String getUserId() {
	    	// logout sets the id to "", so after a logout this returns null.
	    	return TextUtils.isEmpty(AppConstants.currentUserId) ? null : AppConstants.currentUserId;
	    }
	    
        @JavascriptInterface
        public void callback(){
        	callbackFlag = true;
        }
        
		@JavascriptInterface
		public void checkInviteRecord() {
			Intent intent = new Intent(mContext, InviteRecordActivity.class);
			// REORDER_TO_FRONT brings an existing InviteRecordActivity forward instead of stacking
			// a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		
		@JavascriptInterface
		public void toColumn(String url) {
			NotificationDetails.openLink(url, mContext);
		}
		
		@JavascriptInterface
		public void startBrowser(String url)
		{
		     // A plain VIEW intent lets the system choose the handler for the URL's scheme.
		     Intent intent = new Intent();  
		     intent.setAction("android.intent.action.VIEW");  
		     Uri  contenturl = Uri.parse(url);  
		     intent.setData(contenturl);  
		     startActivity(intent);
		}
		
		@JavascriptInterface
		public void finish(){
			// The finish is posted to mHandler rather than run inside the prompt callback.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ZhiShuoActivity.this.finish();
				}
			});
		}
		
		 @JavascriptInterface
		    public void login(String url){
		    	login(url,false);
		    }
		   
			@JavascriptInterface
			public void login(String url, boolean addFlag) {
				// addImei and loginUrl are set before the runnable is posted, so
				// ZhiShuoLoginRunnable reads this call's values.
				addImei = addFlag;
				prepareLogin();
				// Closes any open LogonActivity before starting a new login.
				ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
				loginUrl = url;
				mHandler.post(new ZhiShuoLoginRunnable(this));
			}

			@JavascriptInterface
			public void login(String url, String name) {
				// The phone-number login without the IMEI flag is the three-argument form with
				// false.
				login(url, name, false);
			}

			@JavascriptInterface
			public void login(String url, String phoneNUm, boolean flag) {
				addImei = flag;
				prepareLogin();
				ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);

				loginUrl = url;
				// Same steps as the url-only login, but the phone number goes to the runnable.
				mHandler.post(new ZhiShuoPhoneLoginRunnable(this, phoneNUm));

			}

			@JavascriptInterface
			public void logout(){
				// Clears the shared session values for every screen that reads AppConstants: the
				// id goes to "" (not null), and the counts are reset.
				AppConstants.currentUserId = "";
				AppConstants.sysMsgCount=null;
				AppConstants.replyCount=0;
			}
			
	    @JavascriptInterface    
	    public void shareFriends(String title,String strShare) {    
	    	final Intent intent=new Intent(ZhiShuoActivity.this.mContext,ShareFriendsActivity.class);
	 	   intent.putExtra("title", title);
	 	   intent.putExtra("strShare", strShare);
	 	   intent.putExtra("shareType", "type_campus");
	 	   ZhiShuoActivity.this.mContext.startActivity(intent);	    	
	    }
			

		@JavascriptInterface
    	public void shareWxFriendsCircle(String strShareUrl,String strShareJS)
    	{
    		 // The script goes into the static shareScript, so it is still there after another
    		 // activity takes over the share.
    		 shareScript = strShareJS;
	    	 ShareFriendsActivity.shareToWeChat(mContext, strShareUrl);
    	}
		
		@JavascriptInterface
		public void photoPick(String inputId)
		{
			// Kept so the picked image can later be matched to the page input that asked for it.
			photoIndex = inputId;
            Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
            innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The picked image comes back under this request code.
            startActivityForResult(innerIntent, 5634);
        }
		 
		 @JavascriptInterface
		 public void startCamera(String inputId)
		 {
			 photoIndex = inputId;
			 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
			 // The photo is written to a file named after the current user id plus "1.jpg". For
			 // example, user "u7" gives u7 1.jpg as "u71.jpg" in imageDirectory, so each capture
			 // overwrites the last one.
			 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.imageDirectory, AppConstants.currentUserId + "1.jpg"))); 
			 startActivityForResult(intent, 5633);
			 // Resets cropSize for the one-argument form.
			 ZhiShuoActivity.this.cropSize = 0;
		 }
		 
		 @JavascriptInterface
		 public void startCamera(String size, String index) {
			 // Must run before the parse, because startCamera(index) sets cropSize to 0. For
			 // example, size "300" gives 300, while "abc" fails to parse and leaves 0.
			 startCamera(index);
			 try {
				 ZhiShuoActivity.this.cropSize = Integer.valueOf(size);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
		 
		 @JavascriptInterface
		 public void bindPhone(String url) {
			 // An empty url leaves bindUrl as it was, and ChangePhoneActivity is still opened.
			 if(!TextUtils.isEmpty(url)) {
				 // Drops one leading slash so the joined path has a single slash: "/a/b" and "a/b"
				 // both end with "/a/b" after the port.
				 if(url.startsWith("/")) {
					 bindUrl = "http://203.0.113.10:80/" + url.replaceFirst("/", "");
				 } else {
					 bindUrl = "http://203.0.113.10:80/" +  url;
				 }
			 }
			 Intent intent = new Intent(ZhiShuoActivity.this, ChangePhoneActivity.class);
			 // type 1 is passed to ChangePhoneActivity, and its result comes back under request
			 // code 2.
			 intent.putExtra("type", 1);
			 startActivityForResult(intent, 2);
		 }
		 
	       @JavascriptInterface
		    public int getVersionCode(){
		    	// Returns 0 if the package lookup throws.
		    	PackageInfo packageInfo=null;  
		    	int code = 0;
		        try {  
		        	packageInfo = ZhiShuoActivity.this.getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);  
		        	code = packageInfo.versionCode;
		        } catch (Exception e) {  
		        	e.printStackTrace();  
		        } 
		    	return code;
		    }
		    
		    @JavascriptInterface
		    public String getVersionName(){
		    	PackageInfo packageInfo=null;  
		    	// Returns "" if the lookup throws.
		    	String name= "";
		        try {  
		        	packageInfo = ZhiShuoActivity.this.getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0); 
		        	name = packageInfo.versionName;
		        } catch (Exception e) {  
		        	e.printStackTrace();  
		        } 
		        
		        return name;
		    }
		    
		    @JavascriptInterface
		    public void updateVersion(){
		    	// UpdateDownloader.isRunning blocks a second check while a download is in
		    	// progress; only a toast is shown.
		    	if(UpdateDownloader.isRunning){
		    		Toast.makeText(mContext, "正在更新", Toast.LENGTH_SHORT).show();
		    	}else{
		    		Toast.makeText(mContext, "获取版本信息中", Toast.LENGTH_SHORT).show();
		    		// The "4" is passed unchanged to AppUpdateChecker, and the outcome goes to
		    		// ZhiShuoVersionCheckCallback.
		    		new AppUpdateChecker(ZhiShuoActivity.this, "4",new ZhiShuoVersionCheckCallback(this)).checkUpdate();
		    	}
		    }
	}
	
	@Override
    public void onDestroy() {
        // The WebView is destroyed only when SDK_INT is above 10; on older levels it is left
        // alone.
        if (Build.VERSION.SDK_INT > 10) {
            webView.destroy();
        }
        // Replaces the ZhiShuoWebViewClient, which was built with this activity, with a plain
        // WebViewClient before the activity is torn down.
        webView.setWebViewClient(new WebViewClient());
        super.onDestroy();
    }
    
    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // The same SDK check as in onDestroy guards WebView.onResume.
        if (Build.VERSION.SDK_INT > 10) {
            webView.onResume();
        }
        // Only on the first resume: if a user id is already present, a helper is created and the
        // progress dialog is shown.
        if (pendingLogin==true&&!TextUtils.isEmpty(AppConstants.currentUserId)){
        	if (TextUtils.isEmpty(loginUrl)){
        		// With no login url from the page, the login goes back to homeUrl.
        		loginUrl=homeUrl;
        	}
			showProgressDialog();
            loginHelper=new LogonHelper();
        }
        // Cleared on every resume, so a user who logs in after the first resume gets no helper
        // here.
        pendingLogin=false;
        // Once it exists, the helper checks the login state on every resume, and the result goes
        // to ZhiShuoLoginCallback.
        if (loginHelper!=null){
        	loginHelper.checkLoginState(this, new ZhiShuoLoginCallback(this));
        }
    }

	@Override
	public final void onLoadData() {
		
	}
	
	/**
	 * Static, so the value outlives this activity and is visible to code outside it; set by
	 * shareWxFriendsCircle.
	 */
	public static String shareScript=null;
}
