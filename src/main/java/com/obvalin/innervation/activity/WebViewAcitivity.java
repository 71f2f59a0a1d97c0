/*
 * Shows a web page in a WebView, loading the "url" extra or, when both "mobile" and "amount"
 * extras are present, posting a signed recharge form instead. The page calls back through the
 * "jobclient" bridge to report validation, dial, finish, log in or start phone binding; binding
 * returns through onActivityResult, which loads a session-refresh address carrying redirectUrl.
 * When pendingResume is set and a user id exists, onResume runs ValidateUserTask, which fetches
 * passport data off the UI thread and passes it to the page's validateUser function. passWordInfo
 * is shared by onCreate, the task and returnResult, which hands it back to the caller on Back.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.PassportUpdateParser;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.PassWordInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.Logger;
import com.obvalin.mobileframe.util.ServerAddress;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.util.EncodingUtils;

public class WebViewAcitivity extends BaseActivity {

    WebView            webView;
    /**
     * When non-null, onResume dismisses its invite-code dialog each time the activity resumes.
     */
    LogonHelper        poller;

    /**
     * Starts as the "passWord" extra, may be replaced by ValidateUserTask, and is returned to the
     * caller by returnResult.
     */
    PassWordInfo       passWordInfo = null;

    /**
     * Checked once in onResume and cleared there, so a set flag triggers at most one validation.
     */
    boolean            pendingResume = false;
    boolean firstResume = true;

    Handler            uiHandler    = new Handler();
    private TitleBar   titleBar;
    private Button     refreshButton  = null;
    String             url            = null;

    /** 绑定手机号结束后返回的链接地址 */
    private String     redirectUrl;

    boolean firstLoad = true;

    /**
     * Builds the recharge parameters, signs them and posts them as the page body. If MD5 is
     * unavailable, the stack trace is printed and the activity finishes without loading anything.
     */
    final void submitRecharge() {
        String phone = getIntent().getStringExtra("mobile");
        String amount = getIntent().getStringExtra("amount");

        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount);
            // Empty values still take part in signing, appearing as "callbackUrl=" in the base
            // string.
            params.put("callbackUrl", "");
            // 以WIFI方式上网ip地址只能最够取到内网地址
            WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            int ip = mWifiInfo.getIpAddress();
            StringBuilder ipStr = new StringBuilder();
            ipStr.append(ip >> 24 & 0xFF).append('.');
            ipStr.append(ip >> 16 & 0xFF).append('.');
            ipStr.append(ip >> 8 & 0xFF).append('.');
            ipStr.append(ip >> 0 & 0xFF);
            params.put("customerIp", ipStr.toString());
            // The stored phone number wins; the "mobile" extra is used only when the stored value
            // is the empty string.
            if ("".equals(PreferenceStore.getPhoneNumber(currentActivity))) {
                params.put("customerPhone", phone);// 用户手机号码
            } else {
                params.put("customerPhone", PreferenceStore.getPhoneNumber(currentActivity));// 用户手机号码
            }
            params.put("merchantUrl", "");
            params.put("mobile", phone);
            params.put("siCode", "YOUR_SI_CODE");

            // TreeMap orders keys by String order, so the base string always reads amount,
            // callbackUrl, customerIp, customerPhone, merchantUrl, mobile, siCode.
            SortedMap<String, String> sortedParams = new TreeMap<String, String>(params);
            Set<String> entrys = sortedParams.keySet();

            String baseString = "";
            for (String key : entrys) {
                String value = sortedParams.get(key);
                baseString += key + "=" + value + "&";
            }
            // Drops the trailing "&"; the map is never empty, so one is always present.
            baseString = baseString.substring(0, baseString.lastIndexOf("&"));
            String password = "YOUR_SIGN_KEY";
            // The key is first reduced to its lowercase hex MD5, and that digest rather than the
            // raw key is appended to the signing text.
            password = Hashing.toHex(Hashing.md5(password.getBytes())).toLowerCase();
            // 签名原文为参数串加上密钥的摘要，提交的内容不带密钥
            String signSource = baseString + "&" + password;
            String signature = Hashing.toHex(Hashing.md5(signSource.getBytes())).toLowerCase();
            // Body is the sorted pairs plus signature, for example
            // "amount=10&...&siCode=X&signature=<hex>&signMethod=MD5"; the key digest itself is
            // not sent.
            String postParams = baseString + "&signature=" + signature + "&signMethod=MD5";
            byte[] bytes = EncodingUtils.getBytes(postParams, "base64");
            webView.postUrl(ServerAddress.resolve("http://order.example/eorder/payment/recharge.action"), bytes);
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
            finish();
        }
    }

    /**
     * Puts the current passWordInfo under "password" in the launching intent and reports
     * RESULT_OK; it must run before finishing for the caller to receive it.
     */
    final void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("password", passWordInfo);
        currentActivity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public final void onLoadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the phone-binding screen started by bindPhone; only result code 5 triggers
        // the session refresh back to redirectUrl.
        if (requestCode == 2 && resultCode == 5) {
            // 刷新SSO ,
            String homeUrl = "http://203.0.113.10:80/user/refeshsession?retUrl=" + redirectUrl;
            Logger.log(WebViewAcitivity.this, "FamilyActivity", "绑定手机成功后刷新Session地址url=" + homeUrl);
            Map<String, String> config = new HashMap<String, String>();
            config.put("X-Frame-Options", "SAMEORIGIN");
            WebViewAcitivity.this.webView.loadUrl(ServerAddress.resolve(homeUrl), config);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        returnResult();
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        url = getIntent().getStringExtra("url");
        passWordInfo = (PassWordInfo) getIntent().getSerializableExtra("passWord");

        webView = (WebView) findViewById(R.id.wvUniversity_schoollife);
        refreshButton = (Button) findViewById(R.id.btnRefresh_webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);

        /* 支持下载文件的设置 */
        webView.setDownloadListener(new FileDownloadListener());

        webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
        webView.setWebViewClient(new RechargeWebViewClient(this));

        showLoading();

        String mobile = getIntent().getStringExtra("mobile");
        String amount = getIntent().getStringExtra("amount");
        // Both extras must be non-empty for the recharge post; otherwise the plain url extra is
        // loaded.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(amount)) {
            Map<String, String> config = new HashMap<String, String>();
            config.put("X-Frame-Options", "SAMEORIGIN");
            webView.loadUrl(ServerAddress.resolve(url), config);
        } else {
            submitRecharge();
        }
        refreshButton.setOnClickListener(new RechargeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Validation needs both a pending request and a logged-in user id.
        if (pendingResume && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            showLoading();
            new ValidateUserTask().execute();
        }
        // Cleared whatever the outcome, so a later resume does not validate again unless the flag
        // is set anew.
        pendingResume = false;

        if (poller != null) {
            poller.dismissInviteCodeDialog();
        }
    }

    public class JavaScriptInterface extends LoginHelper {
        final WebViewAcitivity activity = WebViewAcitivity.this;

        @JavascriptInterface
        public void onCallBack(boolean success) {
            // Each bridge method returns at once when ActivityStack reports isUnique for
            // currentActivity, and otherwise posts its work to uiHandler, because bridge calls
            // arrive off the UI thread.
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            uiHandler.post(new ValidationFailRunnable(this, success));
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            uiHandler.post(new DialRunnable(this, phone));
        }

        @JavascriptInterface
        public void finish() {
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            uiHandler.post(new FinishAndExitRunnable(this));
        }

        @JavascriptInterface
        public void login() {
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            uiHandler.post(new AuthRunnable(this));
        }

        /**
         * @param goUrl
         *            WebView跳转绑定手机号，绑定结束后返回的链接地址
         */
        @JavascriptInterface
        public void bindPhone(String goUrl) {
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            if (!TextUtils.isEmpty(goUrl)) {
                // Keeps a single slash after the host: "/a/b" and "a/b" both become the base
                // address plus "a/b". A null or empty goUrl keeps the previous redirectUrl.
                if (goUrl.startsWith("/")) {
                    redirectUrl = "http://203.0.113.10:80/" + goUrl.replaceFirst("/", "");
                } else {
                    redirectUrl = "http://203.0.113.10:80/" + goUrl;
                }
            }
            Intent phoneIntent = new Intent(WebViewAcitivity.this, ChangePhoneActivity.class);
            phoneIntent.putExtra("type", 1);
            // Request code 2 is matched in onActivityResult.
            startActivityForResult(phoneIntent, 2);

        }

    }

    /**
     * Fetches the user's passport data in the background, then on the UI thread either shows an
     * error or hands the values to the page's validateUser function. Results travel through
     * passWordInfo and message, not through the task's return value.
     */
    private final class ValidateUserTask extends AsyncTask<Object, Object, Object> {

        /**
         * Empty means success; onPreExecute resets it before each run so an old error cannot leak
         * into a new run.
         */
        private String message = "";

        /**
         * Always returns null. Code "1" with a non-empty list takes the first item as
         * passWordInfo. Any other code stores the server message, and a null code or an exception
         * stores the network error text. Code "1" with an empty list changes nothing.
         */
        private Void loadPassport() {

            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.passport.get";
            requestObject.map.put("userid", AppConstants.currentUserId);
            String xmlData = RequestBuilder.build(requestObject);
            PassportUpdateParser responseParser = new PassportUpdateParser();
            try {
                ResponseObject details = ResponseParser.fetchXml(xmlData, responseParser);
                if (ActivityStack.getInstance().isUnique(currentActivity)) {
                    return null;
                }
                if (details.code != null) {
                    if (details.code.equals("1")) {
                        if (details.dataList != null && !details.dataList.isEmpty()) {
                            passWordInfo = (PassWordInfo) details.dataList.get(0);
                            // Normalised to "" so the JavaScript call later gets '' rather than
                            // the text 'null'.
                            if (passWordInfo.oldpassport == null) {
                                passWordInfo.oldpassport = "";
                            }
                        }
                    } else {
                        message = details.msg;
                    }
                } else {
                    if (ActivityStack.getInstance().isUnique(currentActivity)) {
                        return null;
                    }
                    message = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                if (ActivityStack.getInstance().isUnique(currentActivity)) {
                    return null;
                }
                message = getResources().getString(R.string.network_error);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return loadPassport();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            // An error message takes priority. Without one, a null passWordInfo means validation
            // failed; otherwise the page is called.
            if (!message.equals("")) {
                showMessage(message);
            } else if (passWordInfo == null) {
                showMessage("验证失败，请重试");
                dismissProgress();
            } else {

                if (passWordInfo != null && passWordInfo.newpassport != null) {
                    // For newpassport "abc", updatestate "1" and oldpassport "xyz" this builds
                    // validateUser('abc','xyz'); any other updatestate gives
                    // validateUser('abc',null).
                    String js = "'" + passWordInfo.newpassport + "',";

                    if (passWordInfo.updatestate != null && "1".equals(passWordInfo.updatestate)) {
                        js += "'" + passWordInfo.oldpassport + "'";
                    } else {
                        js += "null";
                    }
                    {
                        Map<String, String> config = new HashMap<String, String>();
                        config.put("X-Frame-Options", "SAMEORIGIN");
                        webView.loadUrl("javascript:validateUser(" + js + ")", config);
                        if (ActivityStack.getInstance().isUnique(currentActivity)) {
                            return;
                        }
                        // After the script call, RefreshRunnable is scheduled 15000 ms (15 s)
                        // later unless the isUnique guard returned first.
                        uiHandler.postDelayed(new RefreshRunnable(WebViewAcitivity.this), 15000);
                    }

                } else {
                    dismissProgress();
                }
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            message = "";
        }

        @Override
        protected final void onProgressUpdate(Object... values) {
            super.onProgressUpdate((java.lang.Void[]) values);
        }

    }

    private final class FileDownloadListener implements DownloadListener {

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            // Downloads are not handled in-app; the link is passed to whatever activity handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

}
