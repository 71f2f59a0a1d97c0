/*
 * Hosts a server page in a CustomerWebView and lets its scripts call native actions through prompt
 * messages. On API 11 and later, onCreate enables JavaScript, installs ResumeWebViewClient and
 * JsPromptWebChromeClient, and loads the intent's url through ServerAddress.resolve. On older
 * versions it hands the raw url to an external viewer and finishes. JsPromptWebChromeClient maps
 * each prompt name to a JavaScriptInterface method, confirming with a value for getters and
 * cancelling for actions. On each resume after the first, the activity finishes if the user id has
 * been cleared, and otherwise repeats a LogonHelper login check once one exists. Back presses go
 * to the page's ClientEve.clientback() after the page has called callback.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.core.JsPromptClientBase;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.AppUpdateChecker;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.UpdateDownloader;
import com.obvalin.innervation.view.CustomerWebView;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.ServerAddress;
import com.obvalin.mobileframe.util.TimeoutQuery;

import org.json.JSONObject;

public class ResumeWebViewActivity extends InnervationBaseActivity {
    /**
     * Set by bindPhone from a fixed server base plus the page-supplied path; an empty or null path
     * leaves the previous value.
     */
    private String bindPhoneUrl;
    CustomerWebView webView;
    private WebChromeClient chromeClient = null;
    /**
     * Stored by onShowCustomView and invoked by onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * Set by the page through callback(). From then on onBackPressed hands the back key to the
     * page script instead of closing the activity.
     */
    boolean callbackReceived;
    String url = "";
    /**
     * Written by every login variant. onResume falls back to the page url when it is still empty
     * at the first login check.
     */
    String loginUrl = null;
    /**
     * True only until the first onResume. If the user id is empty at that resume, checker stays
     * null and no later resume creates one.
     */
    boolean needsLoad = true;
    LogonHelper checker = null;
    /**
     * Lets the first onResume through even without a user id; later resumes finish the activity
     * when the id is empty.
     */
    private boolean firstResume = true;
    @Override
    public final void onLoadData() {

    }

    @Override
    public void finish() {
        // Every finish, whether from back, a script or the old-version path, reports RESULT_OK to
        // the caller.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Until the page has called callback, back behaves normally and closes the activity.
        if (webView != null && callbackReceived) {
            webView.loadUrl("javascript:ClientEve.clientback();");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_speech_activity);
        webView = (CustomerWebView) findViewById(R.id.webview);
        url = getIntent().getStringExtra("url");
        // SDK_INT above 10 means API 11 or later; the WebView is set up and loaded only on those
        // versions.
        if (Build.VERSION.SDK_INT > 10) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new ResumeWebViewClient(this));
            chromeClient = new JsPromptWebChromeClient();

            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(chromeClient);

            // The cookie sync manager has to be created before cookies can be synced for this web
            // view.
            CookieSyncManager.createInstance(this);
            webView.loadUrl(ServerAddress.resolve(url));
            // Restores the saved back/forward history over the fresh load after a recreation.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
        } else {
            // Older devices get the raw intent url in an external viewer, without
            // ServerAddress.resolve, and the activity closes.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Swaps in a plain client before destroy so callbacks during teardown no longer reach
        // ResumeWebViewClient.
        webView.setWebViewClient(new WebViewClient());
        if (Build.VERSION.SDK_INT > 10) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first resume sets firstResume to false; if a later resume finds
        // currentUserId empty, the activity finishes and skips all loading.
        if (!firstResume && TextUtils.isEmpty(AppConstants.currentUserId))
        {
            finish();
            return;
        }
        firstResume = false;

        if (Build.VERSION.SDK_INT > 10) {
            webView.onResume();
        }

        // Creates the login checker once, on the first resume with a user, and shows the progress
        // dialog for that check.
        if (needsLoad && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            if (TextUtils.isEmpty(loginUrl)) {
                loginUrl = url;
            }
            showProgressDialog();
            checker = new LogonHelper();
        }
        needsLoad = false;

        // Runs on every resume once checker exists, reporting to ResumeWebViewLoginListener.
        if (checker != null) {
            checker.checkLoginState(this, new ResumeWebViewLoginListener(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only the web view state into outState, which onCreate restores.
        webView.saveState(outState);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 10) {
            // The web view is paused in onStop rather than onPause, so it keeps running while the
            // activity is only partly hidden.
            webView.onPause();
        }
    }

    /**
     * Called directly by JsPromptWebChromeClient.handleJsPrompt. finish and the login variants
     * post runnables to the activity's handler instead of acting in place.
     */
    public class JavaScriptInterface extends LoginHelper {
        final ResumeWebViewActivity activity = ResumeWebViewActivity.this;

        @JavascriptInterface
        public void callback() {
            callbackReceived = true;
        }

        @JavascriptInterface
        public void finish() {
            // Finishing is posted to the activity's handler so it runs there rather than inside
            // the prompt callback.
            ResumeWebViewActivity.this.handler.post(new ResumeWebViewFinishRunnable(this));
        }

        @JavascriptInterface
        public void toColumn(String activityName) {
            // For the customized-school column, a request carrying the current user id is sent
            // with a TimeoutQuery, and ResumeWebViewColumnCallback handles the reply. Any other
            // name goes to LoginHelper.toColumn.
            if (CustomizedSchoolActivity.class.getSimpleName().equals(activityName)) {
                new RequestSender();
                TimeoutQuery http = new TimeoutQuery(ResumeWebViewActivity.this);
                CutomMadeParser.MyRequestBody requestBody = new CutomMadeParser.MyRequestBody();
                requestBody.setParameter(AppConstants.currentUserId);

                RequestSender.send("http://203.0.113.40:8088/", requestBody, http, new ResumeWebViewColumnCallback(this));
            } else {
                new LoginHelper().toColumn(ResumeWebViewActivity.this.context, activityName);
            }
        }

        @JavascriptInterface
        public void startBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri u = Uri.parse(url);
            intent.setData(u);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getUserId() {
            // An empty id is returned as null, so the page never receives an empty string.
            return TextUtils.isEmpty(AppConstants.currentUserId)? null : AppConstants.currentUserId;
        }

        @JavascriptInterface
        public void login(String url) {
            login(url, false);
        }

        @JavascriptInterface
        public void login(String url, boolean isAddImei) {
            // Each login variant dismisses the dialog, closes any open LogonActivity, records the
            // page's url in loginUrl and then posts its login runnable.
            dismissProgressDialog();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
            loginUrl = url;
            ResumeWebViewActivity.this.handler.post(new ResumeWebViewLoginRunnable(this));
        }

        @JavascriptInterface
        public void login(String url, String phoneNum) {
            login(url, phoneNum, false);
        }

        @JavascriptInterface
        public void login(String url, String phoneNum, boolean isAddImei) {
            dismissProgressDialog();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
            loginUrl = url;
            // This variant passes the page-supplied phone number on to its runnable.
            ResumeWebViewActivity.this.handler.post(new ResumeWebViewPhoneLoginRunnable(this, phoneNum));
        }

        @JavascriptInterface
        public void checkInviteRecord() {
            Intent intent = new Intent(ResumeWebViewActivity.this, InviteRecordActivity.class);
            // REORDER_TO_FRONT brings an existing InviteRecordActivity forward instead of stacking
            // a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }

        @JavascriptInterface
        public int getVersionCode() {
            // Stays 0 if the package lookup throws; getVersionName likewise returns "" on failure.
            int versioncode = 0;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(
                        getApplicationContext().getPackageName(), 0);
                versioncode = packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versioncode;
        }

        @JavascriptInterface
        public String getVersionName() {
            String versionName = "";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(
                        getApplicationContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionName;
        }

        @JavascriptInterface
        public void updateVersion() {
            // While a download is running, the user is only told that an update is in progress,
            // and no second check is started.
            if (UpdateDownloader.isRunning)
            {
                Toast.makeText(ResumeWebViewActivity.this.context, "正在更新", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(ResumeWebViewActivity.this.context, "获取版本信息中", Toast.LENGTH_SHORT).show();
                new AppUpdateChecker(ResumeWebViewActivity.this, "4", new ResumeWebViewUpdateCallback(this)).checkUpdate();
            }
        }

        @JavascriptInterface
        public void bindPhone(String url) {
            // Example: "/a/b" and "a/b" both become the base followed by "a/b", because a leading
            // slash is removed before joining.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("/")) {
                    bindPhoneUrl = "http://203.0.113.29:80/"
                            + url.replaceFirst("/", "");
                } else {
                    bindPhoneUrl = "http://203.0.113.29:80/" + url;
                }
            }
            Intent intent = new Intent(ResumeWebViewActivity.this, ChangePhoneActivity.class);
            intent.putExtra("type", 1);
            // The change-phone screen opens with type 1 under request code 2.
            startActivityForResult(intent, 2);
        }

    }

    public final class JsPromptWebChromeClient extends JsPromptClientBase {
        /**
         * One interface instance serves every prompt handled by this client.
         */
        private JavaScriptInterface jsInterface = new JavaScriptInterface();

        /**
         * Names registered here are the ones the base client routes to handleJsPrompt. login1 to
         * login4 map to the four login overloads in order of argument count.
         */
        public JsPromptWebChromeClient() {
            methodNames.add("getUserId");
            methodNames.add("checkInviteRecord");
            methodNames.add("toColumn");
            methodNames.add("startBrowser");
            methodNames.add("finish");
            methodNames.add("shareFriends");
            methodNames.add("callback");
            methodNames.add("login1");
            methodNames.add("login2");
            methodNames.add("login3");
            methodNames.add("login4");
            methodNames.add("bindPhone");
            methodNames.add("getVersionCode");
            methodNames.add("getVersionName");
            methodNames.add("updateVersion");
        }

        @Override
        public final void handleJsPrompt(String message,
                                            JSONObject jsonObject, JsPromptResult result) {
            // Getters answer through result.confirm with a string, and actions call result.cancel.
            // Any exception, such as a missing JSON key, cancels the prompt so the page is not
            // left waiting.
            try {
                if ("getUserId".equals(message)) {
                    result.confirm(jsInterface.getUserId());
                } else if ("checkInviteRecord".equals(message)) {
                    jsInterface.checkInviteRecord();
                    result.cancel();
                } else if ("toColumn".equals(message)) {

                    String activivtyName = jsonObject.getString("url");
                    jsInterface.toColumn(activivtyName);
                    result.cancel();
                } else if ("startBrowser".equals(message)) {
                    String url = jsonObject.getString("url");
                    jsInterface.startBrowser(url);
                    result.cancel();
                } else if ("finish".equals(message)) {
                    jsInterface.finish();
                    result.cancel();
                } else if ("callback".equals(message)) {
                    jsInterface.callback();
                    result.cancel();
                } else if ("login1".equals(message)) {
                    String url = jsonObject.getString("url");
                    jsInterface.login(url);
                    result.cancel();
                } else if ("login2".equals(message)) {
                    String url = jsonObject.getString("url");
                    boolean isAddImei = jsonObject.getBoolean("isAddImei");
                    jsInterface.login(url, isAddImei);
                    result.cancel();
                } else if ("login3".equals(message)) {
                    String url = jsonObject.getString("url");
                    String phoneNum = jsonObject.getString("phoneNum");
                    jsInterface.login(url, phoneNum);
                    result.cancel();
                } else if ("login4".equals(message)) {
                    String url = jsonObject.getString("url");
                    String phoneNum = jsonObject.getString("phoneNum");
                    boolean isAddImei = jsonObject.getBoolean("isAddImei");
                    jsInterface.login(url, phoneNum, isAddImei);
                    result.cancel();
                } else if ("bindPhone".equals(message)) {
                    String url = jsonObject.getString("url");
                    jsInterface.bindPhone(url);
                    result.cancel();
                } else if ("getVersionCode".equals(message)) {
                    // Prompt results are strings, so the int is concatenated into one.
                    result.confirm(jsInterface.getVersionCode() + "");
                } else if ("getVersionName".equals(message)) {
                    result.confirm(jsInterface.getVersionName());
                } else if ("updateVersion".equals(message)) {
                    jsInterface.updateVersion();
                    result.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.cancel();
            }
        }

        @Override
        public final void onHideCustomView() {
            // Uses the callback stored by the preceding onShowCustomView.
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            customViewCallback = callback;
        }

        // 控制台打印日志
        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Writes page console output to logcat as the message, the source and the line.
            Log.d("ZR", consoleMessage.message() + " at " + consoleMessage.sourceId() + ":"
                    + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
