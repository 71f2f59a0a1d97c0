/*
 * Full-screen WebView that loads the page named by the advUrl extra and exposes the bridge object
 * "jobclient" to its scripts. When a user id is set and needReload is true, onResume starts
 * TicketFetchTask. That task asks the server for a ticket off the main thread, then loads a login
 * URL that carries the ticket, a device code and the encoded sessionUrl; if the task reports an
 * error, the plain page loads instead. Bridge calls store state (jsCallbackParam, cropSize,
 * sessionUrl, bindPhoneReturnUrl) and start other activities. onActivityResult reads that state
 * back by request code and, for images, calls saveFileToWeb, which passes the file bytes to the
 * page's saveFile function. The back key is handed to the page only after the page has called
 * callback().
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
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
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.AppUpdateChecker;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.util.UpdateDownloader;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.Logger;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告活动
 */
public class AdvActivity extends BaseActivity
{
    
    /**
     * 广告URL
     */
    String advUrl = null;
    
    /**
     * A value of 0 means no crop. startCamera(callbackFunction) resets it, and the two-argument
     * overload then sets it; saveFileToWeb clears it after every upload.
     */
    private int cropSize;
    
    /**
     * For request code 1 it is given exactly one Uri, or null, in onActivityResult and then
     * cleared, so each callback is answered once.
     */
    private ValueCallback<Uri> fileCallback;
    
    /**
     * Registered under the name "jobclient" in onCreate. WebView calls these methods on a
     * background thread, so finish and login post their work to handler.
     */
    public class JavaScriptInterface extends LoginHelper
    {
        final AdvActivity activity = AdvActivity.this;
        
        /**
         * 绑定手机
         * 
         * @param url
         *            绑定手机成功后刷新Session页面地址
         */
        @JavascriptInterface
        public void bindPhone(String url)
        {
            // An empty url keeps the previous bindPhoneReturnUrl. A leading slash is removed once
            // so the fixed base and the path join with a single slash, for example "/a/b" becomes
            // base + "a/b".
            if (!TextUtils.isEmpty(url))
            {
                if (url.startsWith("/"))
                {
                    bindPhoneReturnUrl = "http://203.0.113.10:80/" + url.replaceFirst("/", "");
                }
                else
                {
                    bindPhoneReturnUrl = "http://203.0.113.10:80/" + url;
                }
            }
            Intent intent = new Intent(AdvActivity.this, ChangePhoneActivity.class);
            intent.putExtra("type", 1);
            // Request code 2 is only acted on in onActivityResult when the result code is 5.
            startActivityForResult(intent, 2);
        }
        
        @JavascriptInterface
        public void callback()
        {
            // After the page calls this, onBackPressed calls the page's clientback function
            // instead of closing the activity.
            canGoBackInPage = true;
        }
        
        @JavascriptInterface
        public void checkInviteRecord()
        {
            Intent intent = new Intent(AdvActivity.this, InviteRecordActivity.class);
            // REORDER_TO_FRONT brings an existing InviteRecordActivity forward instead of stacking
            // a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        
        @JavascriptInterface
        public void finish()
        {
            // Posted to handler because bridge calls do not arrive on the UI thread.
            handler.post(new AdvFinishRunnable(this));
        }
        
        /**
         * 获取应用版本码
         * 
         * @return 版本码
         */
        @JavascriptInterface
        public int getVersionCode()
        {
            // Returns 0 if the package lookup fails.
            int versionCode = 0;
            try
            {
                String pkgName = getApplicationContext().getPackageName();
                versionCode = getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return versionCode;
        }
        
        /**
         * 获取应用版本名
         * 
         * @return 版本名
         */
        @JavascriptInterface
        public String getVersionName()
        {
            // Returns an empty string if the package lookup fails.
            String versionName = "";
            try
            {
                String pkgName = getApplicationContext().getPackageName();
                versionName = getPackageManager().getPackageInfo(pkgName, 0).versionName;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return versionName;
        }
        
        @JavascriptInterface
        public void login(String url)
        {
            // Each shorter login overload fills its missing arguments with false and forwards.
            login(url, false);
        }
        
        @JavascriptInterface
        public void login(String url, String callbackFunction)
        {
            login(url, callbackFunction, false);
        }
        
        @JavascriptInterface
        public void login(String url, String callbackFunction, boolean isSeekeys)
        {
            // Closes open progress dialogs and any LogonActivity, and keeps url as sessionUrl so
            // that TicketFetchTask can send it as the post-login target. The runnable also
            // receives callbackFunction.
            loginFromJs = isSeekeys;
            /**
             * 登录前关闭其他未关闭的dialog
             */
            dismissProgress();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
            sessionUrl = url;
            handler.post(new AdvLoginUrlRunnable(this, callbackFunction));
        }
        
        @JavascriptInterface
        public void login(String url, boolean isSeekeys)
        {
            loginFromJs = isSeekeys;
            /**
             * 登录前关闭其他未关闭的dialog
             */
            dismissProgress();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
            sessionUrl = url;
            handler.post(new AdvLoginRunnable(this));
        }
        
        /**
         * 用户注销
         */
        @JavascriptInterface
        public void logout()
        {
            // Only the in-memory user globals are cleared. Cookies and the loaded page are left as
            // they are.
            AppConstants.currentUserId = "";
            AppConstants.sysMsgCount = null;
            AppConstants.replyCount = 0;
        }
        
        @JavascriptInterface
        public void photoPick(String callbackFunction)
        {
            // Stored so that saveFileToWeb can name the page callback. The pick result returns
            // under request code 5634.
            jsCallbackParam = callbackFunction;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            currentActivity.startActivityForResult(intent, 5634);
        }
        
        @JavascriptInterface
        public void shareFriends(String title, String strShare)
        {
            Intent intent = new Intent(AdvActivity.this, ShareFriendsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("strShare", strShare);
            intent.putExtra("shareType", "type_campus");
            startActivity(intent);
        }
        
        @JavascriptInterface
        public void startBrowser(String url)
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
        
        @JavascriptInterface
        public void startCamera(String callbackFunction)
        {
            jsCallbackParam = callbackFunction;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes to imageDirectory plus the user id plus "1.jpg", and the 5633
            // branch reads the image back from that name.
            Uri uri = Uri.fromFile(new File(AppConstants.imageDirectory, AppConstants.currentUserId + "1.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            currentActivity.startActivityForResult(intent, 5633);
            // Reset after the intent starts, so a plain camera call never crops.
            cropSize = 0;
            
        }
        
        @JavascriptInterface
        public void startCamera(String size, String callbackFunction)
        {
            // The size is parsed only after the delegate has reset cropSize. "300" gives a 300×300
            // crop, while a value that is not a number leaves 0 and skips cropping.
            startCamera(callbackFunction);
            try
            {
                cropSize = Integer.valueOf(size);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
        @JavascriptInterface
        public void toColumn(String url)
        {
            NotificationDetails.openLink(url, currentActivity);
        }
        
        @JavascriptInterface
        public void updateVersion()
        {
            // While UpdateDownloader is running, a second check is refused with a toast.
            if (UpdateDownloader.isRunning)
            {
                Toast.makeText(currentActivity, "正在更新", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(currentActivity, "获取版本信息中", Toast.LENGTH_SHORT).show();
            AppUpdateChecker checker = new AppUpdateChecker(AdvActivity.this, "4", new AdvUpdateCheckCallback(this));
            checker.checkUpdate();
        }
    }
    
    /**
     * 是否重新获取网页
     */
    boolean needReload = true;
    
    boolean loadPending = true;
    
    /**
     * 页面能不能返回
     */
    boolean canGoBackInPage = false;
    
    boolean loadSucceeded = true;
    
    /**
     * 登录成功后跳转的url
     */
    private String sessionUrl = null;
    
    /**
     * Makes the next onResume fetch a ticket and reload again, if a user id is set.
     */
    static void markNeedReload(AdvActivity activity)
    {
        activity.needReload = true;
    }
    
    @SuppressLint("NewApi")
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private class TicketFetchTask extends AsyncTask
    {
        // An empty string means no ticket was received. errorMsg works the same way, and
        // onPostExecute checks errorMsg first.
        private String ticket = "";
        
        private String errorMsg = "";
        
        @Override
        protected Object doInBackground(Object... params)
        {
            RequestObject request = new RequestObject();
            request.method = "isw.ticks.get";
            
            request.map.put("userid", AppConstants.currentUserId);
            
            TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM serial number is sent under the key "imei".
            request.map.put("imei", tm.getSimSerialNumber());
            
            String requestString = RequestBuilder.build(request);
            LogonParser parser = new LogonParser(AdvActivity.this);
            try
            {
                ResponseObject response = ResponseParser.fetchXml(requestString, parser);
                
                // Whenever isUnique is true for this activity, the task returns early at each
                // check, leaving ticket and errorMsg empty, and onPostExecute loads nothing.
                if (ActivityStack.getInstance().isUnique(AdvActivity.this))
                {
                    return null;
                }
                
                // Code "1" takes the ticket from the parser, any other code stores the server
                // message, and a null code stores the network error text.
                if (response.code != null)
                {
                    if (response.code.equals("1"))
                    {
                        ticket = parser.getString();
                    }
                    else
                    {
                        errorMsg = response.msg;
                    }
                }
                else
                {
                    if (!ActivityStack.getInstance().isUnique(AdvActivity.this))
                    {
                        errorMsg = AdvActivity.this.getResources().getString(R.string.network_error);
                    }
                }
            }
            catch (Exception e)
            {
                if (ActivityStack.getInstance().isUnique(AdvActivity.this))
                {
                    return null;
                }
                
                errorMsg = AdvActivity.this.getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute((Void)result);
            
            if (ActivityStack.getInstance().isUnique(AdvActivity.this))
            {
                return;
            }
            
            // On error the plain advUrl is loaded, the progress dialog is closed and the message
            // is shown.
            if (!errorMsg.equals(""))
            {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
                webView.loadUrl(ServerAddress.resolve(advUrl), extraHeaders);
                dismissProgress();
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // With no error and an empty ticket, nothing is loaded.
                if (!TextUtils.isEmpty(ticket))
                {
                    // The URL takes the form ...login?ticks=T&phonecode=D&s=E, where E is the
                    // encoded sessionUrl (for example "/a?b=1" becomes "%2Fa%3Fb%3D1") or nothing
                    // when sessionUrl is empty.
                    String url = "http://203.0.113.10:80/touch/teach/login?ticks=" + ticket;
                    /**
                     * 登录页面跳转携带手机串码
                     */
                    url += "&phonecode=" + DateUtil.getDeviceInfo(AdvActivity.this, "imei");
                    
                    /**
                     * 登录成功跳转的url
                     */
                    String turnUrl = "&s=";
                    if (!TextUtils.isEmpty(sessionUrl))
                    {
                        turnUrl += URLEncoder.encode(sessionUrl);
                    }
                    
                    url += turnUrl;
                    
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
                    webView.loadUrl(ServerAddress.resolve(url), extraHeaders);
                    // Cleared after use, so the next onResume falls back to advUrl unless a bridge
                    // login sets a new target.
                    sessionUrl = "";
                }
            }
        }
        
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // errorMsg is cleared before the background work starts, so only this run's failure is
            // shown.
            errorMsg = "";
        }
        
        @Override
        protected void onProgressUpdate(Object... values)
        {
            super.onProgressUpdate((Void[])values);
        }
    }
    
    private String bindPhoneReturnUrl;
    
    private String cachePath;
    
    /**
     * Static, so it is shared by all instances. onResume reads it once and then clears it.
     */
    public static boolean fromDetailUrl = false;
    
    private String jsCallbackParam;
    
    private boolean loginFromJs = false;
    
    private String photoFileName;
    
    /**
     * Reads the whole file into a buffer sized by the file length, encodes it with SignUtil.encode
     * and runs saveFile(data, jsCallbackParam) in the page through a javascript: URL. Any
     * exception shows a toast, and cropSize is reset in every case.
     */
    private void saveFileToWeb(String filePath)
    {
        try
        {
            java.io.File file = new java.io.File(filePath);
            
            FileInputStream inputFile = new FileInputStream(file);
            
            byte[] buffer = new byte[(int)file.length()];
            
            inputFile.read(buffer);
            
            inputFile.close();
            
            String js = "javascript:saveFile('" + SignUtil.encode(buffer) + "', '" + jsCallbackParam + "');";
            
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
            webView.loadUrl(js, extraHeaders);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            Toast.makeText(currentActivity, "选择文件出错,请稍后再试", Toast.LENGTH_SHORT).show();
        }
        cropSize = 0;
    }
    
    private TitleBar titleBar;
    
    @Override
    public final void onLoadData()
    {
        if (titleBar != null)
        {
            titleBar.applyTheme();
        }
    }
    
    /**
     * Request codes are 1 for the WebView file chooser, 5633 for the camera, 5634 for the gallery,
     * 5635 for a crop, and 2 for phone binding, which is handled only when the result code is 5.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        if (requestCode == 1)
        {
            if (fileCallback != null)
            {
                // A cancelled pick or a missing intent gives the callback null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
        else if (requestCode == 5633 && resultCode == RESULT_OK)
        {
            String filePath = AppConstants.imageDirectory + AppConstants.currentUserId + "1.jpg";
            // A timestamped name such as family_1700000000000.jpg keeps each capture separate. The
            // rotated copy's path is used as the crop input.
            photoFileName = "family_" + new Date().getTime() + ".jpg";
            String saveFilePath = BitmapUtils.saveRotatedImage(filePath, photoFileName);
            if (cropSize > 0)
            {
                // A square crop sized cropSize by cropSize, with the bitmap returned in the result
                // extras under "data" for the 5635 branch.
                Intent intentTemp = new Intent("com.android.camera.action.CROP");
                Uri picUri = Uri.parse(saveFilePath);
                intentTemp.setDataAndType(picUri, "image/*");
                intentTemp.putExtra("crop", "true");
                intentTemp.putExtra("aspectX", 1);
                intentTemp.putExtra("aspectY", 1);
                intentTemp.putExtra("outputX", cropSize);
                intentTemp.putExtra("outputY", cropSize);
                intentTemp.putExtra("return-data", true);
                startActivityForResult(intentTemp, 5635);
            }
            else
            {
                // Without a crop, the file under photoFileName in imageDirectory is sent to the
                // page.
                saveFileToWeb(AppConstants.imageDirectory + photoFileName);
            }
        }
        else if (requestCode == 5634)
        {
            // No result-code check is made here; a null intent skips the branch. The DATA column
            // gives the file path of the picked image.
            if (intent != null)
            {
                Uri uri = intent.getData();
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                saveFileToWeb(cursor.getString(column_index));
            }
        }
        else if (requestCode == 5635)
        {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null)
            {
                Bitmap photo = extras.getParcelable("data");
                // The cropped bitmap is written as PNG to the photoFileName path and then uploaded
                // from there. PNG output ignores the quality value.
                File newFile = new File(AppConstants.imageDirectory + photoFileName);
                FileOutputStream out = null;
                try
                {
                    out = new FileOutputStream(newFile);
                    if (photo.compress(Bitmap.CompressFormat.PNG, 100, out))
                    {
                        out.flush();
                        out.close();
                        // Set to null after closing so that the finally block does not close the
                        // stream again.
                        out = null;
                        saveFileToWeb(AppConstants.imageDirectory + photoFileName);
                    }
                    else
                    {
                        Toast.makeText(currentActivity, "选择文件出错,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(currentActivity, "选择文件出错,请稍后再试", Toast.LENGTH_SHORT).show();
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        else if (requestCode == 2 && resultCode == 5)
        {
            // 绑定手机成功后返回
            String toAddr = "http://203.0.113.10:80/user/refeshsession?retUrl=" + (bindPhoneReturnUrl == null ? "" : bindPhoneReturnUrl);
            // A null bindPhoneReturnUrl becomes an empty retUrl.
            Logger.log(this, "AdvActivity", "绑定手机成功后刷新Session地址url=" + toAddr);
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
            webView.loadUrl(ServerAddress.resolve(toAddr), extraHeaders);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // When the page has opted in, the back key runs ClientEve.clientback() in the page;
        // otherwise the activity finishes.
        if (webView != null && canGoBackInPage)
        {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
            webView.loadUrl("javascript:ClientEve.clientback();", extraHeaders);
        }
        else
        {
            finish();
        }
    }
    
    /**
     * 广告网页
     */
    WebView webView;
    
    /**
     * Only its invite-code dialog dismissal in onResume appears here.
     */
    LogonHelper logonHelper;
    
    @Override
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        
        advUrl = getIntent().getStringExtra("advUrl");
        webView = (WebView)findViewById(R.id.wvUniversity_schoollife);
        
        XListView wvParent = (XListView)findViewById(R.id.lvBottom_webview);
        // The list only wraps the page for pull-down refresh through AdvRefreshListener. Load-more
        // is off, and the header is an empty view with a null adapter.
        wvParent.setPullLoadEnable(false);
        wvParent.mFooterView.hide();
        
        // The title bar is built only when the extra is exactly "true". Otherwise titleBar stays
        // null and onLoadData skips it.
        if ("true".equals(getIntent().getStringExtra("showTitleBar")))
        {
            String name = getIntent().getStringExtra("titleName");
            if (TextUtils.isEmpty(name))
            {
                name = "详情";
            }
            findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), name, true);
        }
        
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.webview_empty, null);
        wvParent.addHeaderView(header);
        wvParent.setAdapter(null);
        
        wvParent.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        wvParent.setXListViewListener(new AdvRefreshListener(this, wvParent));
        
        final WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setSupportZoom(false);
        // 自己定义的放大缩小控制不可用
        webSettings.setBuiltInZoomControls(false);
        // localStorage和sessionstroage支持
        webSettings.setDomStorageEnabled(true);
        // 使用WideViewPort,调整页面大小
        webSettings.setUseWideViewPort(true);
        // 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        // The application cache goes in a private app directory named "cache".
        cachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cachePath);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置H5 application cache
        webSettings.setAppCacheEnabled(true);
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 缓存模式如下：
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // Page scripts reach the bridge methods through the global name "jobclient".
        webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
        
        webView.setWebViewClient(new AdvWebViewClient(this, wvParent));
        webView.setWebChromeClient(new AdvChromeClient(this));
        // The cookie sync manager is set up before the first load.
        CookieSyncManager.createInstance(this);
        
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
        // advUrl is passed through ServerAddress.resolve before loading.
        webView.loadUrl(ServerAddress.resolve(advUrl), extraHeaders);
    }
    
    @Override
    protected void onDestroy()
    {
        // Every cookie is removed when the screen closes.
        CookieSyncManager.createInstance(currentActivity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        
        // The custom client is swapped for a plain WebViewClient before teardown, so it receives
        // no more callbacks. The WebView is destroyed after super.onDestroy() on API levels above
        // 10.
        webView.setWebViewClient(new WebViewClient());
        super.onDestroy();
        if (Build.VERSION.SDK_INT > 10)
        {
            webView.destroy();
        }
    }
    
    @Override
    protected void onResume()
    {
        // The WebView is resumed only on API levels above 10, matching onStop.
        super.onResume();
        
        if (Build.VERSION.SDK_INT > 10)
        {
            webView.onResume();
        }
        /**
         * 需要时重新请求ticket并加载网页
         */
        if (needReload && !TextUtils.isEmpty(AppConstants.currentUserId))
        {
            // An empty sessionUrl defaults to advUrl, so after login the user returns to the same
            // page.
            if (TextUtils.isEmpty(sessionUrl))
            {
                sessionUrl = advUrl;
            }
            
            showLoading();
            
            // 去请求ticket
            new TicketFetchTask().execute();
        }
        
        // Cleared even when no fetch ran. A first resume with no user id therefore does not retry
        // later unless markNeedReload is called.
        needReload = false;
        if (logonHelper != null)
        {
            logonHelper.dismissInviteCodeDialog();
        }
        
        // Loads the urlDetail extra once and then clears the static flag.
        if (fromDetailUrl)
        {
            String url = getIntent().getStringExtra("urlDetail");
            if (!TextUtils.isEmpty(url))
            {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("X-Frame-Options", "SAMEORIGIN");
                webView.loadUrl(ServerAddress.resolve(url), extraHeaders);
            }
            fromDetailUrl = false;
        }
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onStop()
    {
        super.onStop();
        // The WebView is paused in onStop, not onPause, and only on API levels above 10.
        if (Build.VERSION.SDK_INT > 10)
        {
            webView.onPause();
        }
    }
}
