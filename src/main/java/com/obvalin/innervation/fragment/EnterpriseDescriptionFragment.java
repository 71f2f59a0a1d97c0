/*
 * Hosts a web page in a fragment and lets the page call native features through prompt messages.
 * onCreateView sets up the WebView, attaches EnterpriseWebViewClient and JsPromptChromeClient, and
 * loads a page whose bgcolor query carries the theme's title bar color. JsPromptChromeClient maps
 * each prompt's method name and JSON parameters to a JavaScriptInterface method. Those methods
 * start activities, reset the shared session fields in AppConstants, or store request data in this
 * fragment's fields (loginUrl, addImei, photoIndex, cropSize, bindPhoneUrl). onResume runs an
 * auto-login step at most once per instance, then asks the LogonHelper to check login state on
 * each resume.
 */
package com.obvalin.innervation.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.InnervationBaseActivity;
import com.obvalin.innervation.activity.InviteRecordActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.ShareFriendsActivity;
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

@SuppressLint("NewApi")
public class EnterpriseDescriptionFragment extends BaseInnervationFragment {

    CustomerWebView webView;
    LinearLayout emptyView;
    LogonHelper loader;
    /**
     * Starts true and is cleared on the first onResume, so the auto-login block there runs at most
     * once for each fragment instance.
     */
    boolean pendingLoad = true;
    InnervationBaseActivity activity;

    /**
     * Set to true when the page calls the callback bridge method.
     */
    private boolean callbackFired;
    /**
     * Reset to 0 by startCamera(index); the two-argument startCamera then replaces it with the
     * parsed size.
     */
    private int cropSize;
    private String bindPhoneUrl;

    /**
     * Static, so the script from the latest WeChat share request is kept across fragment
     * instances.
     */
    public static String wxShareScript = null;
    /**
     * Index the page sends with its latest album or camera request; each new request overwrites
     * it.
     */
    private String photoIndex;
    // 登录时传入的链接
    String loginUrl = null;
    /**
     * Copied from the page's login request before the login runnable is posted.
     */
    private boolean addImei = false;

    /**
     * Set in onCreateView, which runs before onResume, so onResume can use it as the fallback
     * login URL.
     */
    String pageUrl = null;

    @SuppressWarnings("deprecation")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not taken from the
        // container.
        View content = inflater.inflate(R.layout.enterprise_description, null);
        webView = (CustomerWebView) content.findViewById(R.id.wv_enterprise_des);

        emptyView = (LinearLayout) content.findViewById(R.id.empty_enterprise_des);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false); // 禁用缩放
        settings.setBuiltInZoomControls(false); // 禁用缩放控件
        // Lets the page use DOM storage such as localStorage.
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out on a wide viewport and scaled to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Application cache lives in the app's private "cache" directory; mode 0 is
        // Context.MODE_PRIVATE.
        settings.setAppCachePath(hostActivity.getApplicationContext().getDir("cache", 0).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached resources while they are valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must be on, because the page reaches native code only through script prompts.
        settings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setWebViewClient(new EnterpriseWebViewClient(this));

        int bgColor = ThemeUtil.createTheme(hostActivity).titleBgColor;
        // Creates the cookie sync singleton, which older platform versions need before cookies can
        // be synced for this WebView.
        CookieSyncManager.createInstance(hostActivity);
        pageUrl = "http://203.0.113.29:80//touch/zt/zdlm?bgcolor=" + bgColor;
        // The URL goes through ServerAddress.resolve before it is loaded.
        webView.loadUrl(ServerAddress.resolve(pageUrl));
        // Installs the prompt bridge through which the page calls JavaScriptInterface.
        webView.setWebChromeClient(new JsPromptChromeClient());
        return content;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the window when it opens, so focused page
        // fields stay visible.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The host must be an InnervationBaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (InnervationBaseActivity) hostActivity;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // WebView.onResume exists only from API 11 on, and GINGERBREAD_MR1 is API 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            webView.onResume();
        }
        // Example: on the first resume with a user id such as "42" and no login URL from the page,
        // loginUrl becomes pageUrl, auto-login is prepared and a LogonHelper is created.
        if (pendingLoad && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            if (TextUtils.isEmpty(loginUrl))
                loginUrl = pageUrl;

            prepareAutoLogin();
            loader = new LogonHelper();
        }
        // Cleared whether or not the block ran, so a user who logs in later does not trigger it on
        // this instance.
        pendingLoad = false;

        // loader stays null if no user was logged in at the first resume, and then no login check
        // runs on this instance.
        if (loader != null)
            loader.checkLoginState(activity, new HelperCallback(this));
    }

    public class JavaScriptInterface extends LoginHelper {
        final EnterpriseDescriptionFragment fragment = EnterpriseDescriptionFragment.this;

        @JavascriptInterface
        public void checkInviteRecord() {
            Intent intent = new Intent(activity, InviteRecordActivity.class);
            // Brings an existing InviteRecordActivity to the front instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            EnterpriseDescriptionFragment.this.startActivity(intent);
        }

        @JavascriptInterface
        public void login(String url) {
            login(url, false);
        }

        @JavascriptInterface
        public void login(String url, String phoneNum) {
            login(url, phoneNum, false);
        }

        @JavascriptInterface
        public void login(String url, String phoneNum, boolean addImei) {
            EnterpriseDescriptionFragment.this.addImei = addImei;
            EnterpriseDescriptionFragment.this.prepareLogin();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);

            // Assigned before posting, so the runnable finds the URL the page asked for.
            loginUrl = url;
            handler.post(new LoginWithPhoneRunnable(this, phoneNum));
        }

        /**
         * @param url
         *            页面链接
         * @param addImei
         *            是否添加手机IMEI
         */
        @JavascriptInterface
        public void login(String url, boolean addImei) {
            EnterpriseDescriptionFragment.this.addImei = addImei;
            EnterpriseDescriptionFragment.this.prepareLogin();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);

            loginUrl = url;
            handler.post(new LoginRunnable(this));
        }

        @JavascriptInterface
        public void logout() {
            // Clears the shared session fields only; the page is not reloaded here.
            AppConstants.currentUserId = "";
            AppConstants.sysMsgCount = null;
            AppConstants.replyCount = 0;
        }

        @JavascriptInterface
        public void toColumn(String url) {
            NotificationDetails.openLink(url, activity);
        }

        @JavascriptInterface
        public void bindPhone(String url) {
            // Example: "/user/bind" and "user/bind" both become the host prefix plus "user/bind".
            // An empty or null URL keeps the previous bindPhoneUrl, but ChangePhoneActivity still
            // opens.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("/")) {
                    bindPhoneUrl = "http://203.0.113.29:80/" + url.replaceFirst("/", "");
                } else {
                    bindPhoneUrl = "http://203.0.113.29:80/" + url;
                }
            }

            Intent intent = new Intent(activity, ChangePhoneActivity.class);
            // type 1 is passed to ChangePhoneActivity as is.
            intent.putExtra("type", 1);
            // 2: 绑定手机请求码
            EnterpriseDescriptionFragment.this.startActivityForResult(intent, 2);
        }

        @JavascriptInterface
        public void startBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // ACTION_VIEW lets the system choose an app for the URI; if none can handle it,
            // startActivity throws ActivityNotFoundException.
            intent.setData(Uri.parse(url));
            EnterpriseDescriptionFragment.this.startActivity(intent);
        }

        @JavascriptInterface
        public void photoPick(String index) {
            photoIndex = index;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            // 5634: 相册选图请求码
            activity.startActivityForResult(intent, 5634);
        }

        @JavascriptInterface
        public void startCamera(String index) {
            photoIndex = index;
            Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is written to imageDirectory under the user id plus "1.jpg", e.g. user
            // "42" gives "421.jpg".
            camIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.imageDirectory, AppConstants.currentUserId + "1.jpg")));
            // 5633: 拍照请求码
            activity.startActivityForResult(camIntent, 5633);
            // A plain camera request means no crop size.
            cropSize = 0;
        }

        @JavascriptInterface
        public void startCamera(String size, String index) {
            startCamera(index);
            // Example: "300" gives cropSize 300, while "abc" throws NumberFormatException, which
            // is caught and leaves the 0 set by startCamera(index).
            try {
                cropSize = Integer.valueOf(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取用户ID
         * 
         * @return 用户ID，为空时返回null
         */
        @JavascriptInterface
        public String getUserId() {
            // An empty user id is returned as null, so a page that asks before login receives
            // null.
            return TextUtils.isEmpty(AppConstants.currentUserId) ? null : AppConstants.currentUserId;
        }

        /**
         * 分享一条动态
         * 
         * @param title 标题
         * @param strShare 分享内容
         */
        @JavascriptInterface
        public void shareFriends(String title, String strShare) {
            Intent intent = new Intent(activity, ShareFriendsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("strShare", strShare);
            // Fixed share type passed to ShareFriendsActivity with every share from this page.
            intent.putExtra("shareType", "type_campus");
            activity.startActivity(intent);
        }

        /**
         * 分享一条动态到微信朋友圈
         * 
         * @param content 分享内容
         * @param judgeScript 页面传入的脚本
         */
        @JavascriptInterface
        public void shareWxFriendsCircle(String content, String judgeScript) {
            // Stored before the share starts, so the page's script is available after sharing.
            wxShareScript = judgeScript;
            ShareFriendsActivity.shareToWeChat(activity, content);
        }

        @JavascriptInterface
        public void finish() {
            // Finishing is posted to the handler rather than done on the bridge call.
            handler.post(new FinishRunnable(this));
        }

        @JavascriptInterface
        public void updateVersion() {
            // While a download runs, only a toast is shown; otherwise an update check starts with
            // "4" passed as is.
            if (UpdateDownloader.isRunning) {
                Toast.makeText(activity, "正在更新", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "获取版本信息中", Toast.LENGTH_SHORT).show();
                new AppUpdateChecker(activity, "4", new UpdateCallback(this)).checkUpdate();
            }
        }

        /**
         * 获取app的versionCode
         */
        @JavascriptInterface
        public int getVersionCode() {
            int versionCode = 0;
            try {
                // Reads this app's own package info; any failure is caught and the method returns
                // 0.
                PackageInfo info = getHostActivity().getPackageManager().getPackageInfo(getHostActivity().getApplicationContext().getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionCode;
        }

        /**
         * 获取app的versionName
         */
        @JavascriptInterface
        public String getVersionName() {
            String versionName = "";
            try {
                // On failure the method returns an empty string.
                PackageInfo info = getHostActivity().getPackageManager().getPackageInfo(getHostActivity().getApplicationContext().getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionName;
        }

        @JavascriptInterface
        public void callback() {
            callbackFired = true;
        }
    }

    /**
     * Each name registered here has a branch in handleJsPrompt; login1 to login4 and startCamera1
     * and startCamera2 pick the matching overloads.
     */
    public final class JsPromptChromeClient extends JsPromptClientBase {
        private JavaScriptInterface bridge = new JavaScriptInterface();

        public JsPromptChromeClient() {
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

        @Override
        public final void handleJsPrompt(String method, JSONObject params, JsPromptResult result) {
            try {
                // isShowTitleBar is accepted but only cancels the prompt.
                if ("isShowTitleBar".equals(method)) {
                    result.cancel();
                } else if ("getUserId".equals(method)) {
                    result.confirm(bridge.getUserId());
                } else if ("checkInviteRecord".equals(method)) {
                    bridge.checkInviteRecord();
                    result.cancel();
                } else if ("toColumn".equals(method)) {
                    String url = params.getString("url");

                    bridge.toColumn(url);
                    result.cancel();
                } else if ("startBrowser".equals(method)) {
                    String url = params.getString("url");

                    bridge.startBrowser(url);
                    result.cancel();
                } else if ("finish".equals(method)) {
                    bridge.finish();
                    result.cancel();
                } else if ("shareFriends".equals(method)) {
                    String title = params.getString("title");
                    String strShare = params.getString("strShare");

                    bridge.shareFriends(title, strShare);
                    result.cancel();
                } else if ("shareWxFriendsCircle".equals(method)) {
                    String content = params.getString("content");
                    String judgeScript = params.getString("javaScript");

                    bridge.shareWxFriendsCircle(content, judgeScript);
                    result.cancel();
                } else if ("callback".equals(method)) {
                    bridge.callback();
                    result.cancel();
                } else if ("login1".equals(method)) {
                    String url = params.getString("url");

                    bridge.login(url);
                    result.cancel();
                } else if ("login2".equals(method)) {
                    String url = params.getString("url");
                    // org.json getBoolean accepts a boolean or the strings "true" and "false"; any
                    // other value throws JSONException.
                    boolean addImei = params.getBoolean("isAddImei");

                    bridge.login(url, addImei);
                    result.cancel();
                } else if ("login3".equals(method)) {
                    String url = params.getString("url");
                    String phoneNum = params.getString("phoneNum");

                    bridge.login(url, phoneNum);
                    result.cancel();
                } else if ("login4".equals(method)) {
                    String url = params.getString("url");
                    String phoneNum = params.getString("phoneNum");
                    boolean addImei = params.getBoolean("isAddImei");

                    bridge.login(url, phoneNum, addImei);
                    result.cancel();
                } else if ("logout".equals(method)) {
                    bridge.logout();
                    result.cancel();
                } else if ("photoPick".equals(method)) {
                    String index = params.getString("index");

                    bridge.photoPick(index);
                    result.cancel();
                } else if ("startCamera1".equals(method)) {
                    String index = params.getString("index");

                    bridge.startCamera(index);
                    result.cancel();
                } else if ("startCamera2".equals(method)) {
                    String cropSize = params.getString("cropSize");
                    String index = params.getString("index");

                    bridge.startCamera(cropSize, index);
                    result.cancel();
                } else if ("bindPhone".equals(method)) {
                    String url = params.getString("url");

                    bridge.bindPhone(url);
                    result.cancel();
                } else if ("getVersionCode".equals(method)) {
                    // The int version code is sent back as text, e.g. 12 becomes "12".
                    result.confirm(bridge.getVersionCode() + "");
                } else if ("getVersionName".equals(method)) {
                    result.confirm(bridge.getVersionName());
                } else if ("updateVersion".equals(method)) {
                    bridge.updateVersion();
                    result.cancel();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.cancel();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // WebView.destroy is called only on API 11 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            webView.destroy();
        }
        // Swapping in a plain WebViewClient means the WebView no longer refers to the
        // EnterpriseWebViewClient built with this fragment.
        webView.setWebViewClient(new WebViewClient());
        super.onDestroy();
    }
}
