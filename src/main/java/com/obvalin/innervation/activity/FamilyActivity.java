/*
 * Hosts an online-learning web page in a WebView that is wrapped in a pull-to-refresh list, and
 * signs the page in by swapping a server ticket for a login URL. On resume, when a user is signed
 * in and needsReload is set, LoadTicketTask fetches a ticket in the background and loads a login
 * URL that carries the ticket and the target page. The page calls back through the "jobclient"
 * JavaScript bridge to log in, close, take photos with optional cropping, bind a phone, or take
 * over the back key. Photo results pass through onActivityResult: capture (5633), then crop (5635)
 * if a size was requested, then saveFileToWebView, which encodes the file and hands it to the
 * page's saveFile function.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.Marker;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.view.XListView;
import com.obvalin.mobileframe.util.Logger;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在线学堂
 */
public class FamilyActivity extends BaseActivity implements Marker {
    WebView webView;
    String url = null;
    private String type;
    /**
     * 是否由页面处理返回键
     */
    boolean jsBackEnabled;

    /**
     * Default target page, used in the login URL when type is empty or "index", and opened by
     * skipPage.
     */
    private static final String touchEntry = "http://203.0.113.10:80/touch/teach/index";
    /**
     * Session string set by the page's login call. When it is non-empty it overrides the target in
     * the next ticket login URL, and it is cleared to "" after use.
     */
    private String sessionParam = null;
    /**
     * Timestamped file name shared by the capture result (5633) and the crop result (5635).
     */
    private String photoName;

    boolean pendingLoad = true;

    /**
     * 从Web页面获取选择文件
     */
    private ValueCallback<Uri> uploadCallback;

    LogonHelper refresher;

    /**
     * Starts true so that the first signed-in onResume fetches a ticket; onLoginStateChanged sets
     * it again.
     */
    boolean needsReload = true;

    /**
     * 调整大小（像素）
     */
    private int cropSize;

    /**
     * 手机绑定
     */
    private String bindPhoneUrl;

    /**
     * 保存文件回调名
     */
    private String saveCallbackName;

    /**
     * 第一次加载
     */
    boolean firstLoad = true;

    /**
     * 未登录时先加载登出页面
     */
    boolean redirecting = false;

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) //可能是图片选择
        {
            // The pending file-chooser callback gets null when the pick was cancelled or returned
            // no data, and is cleared so it is answered only once.
            if (uploadCallback != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();

                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 5633 && resultCode == RESULT_OK) { //拍照
            // This is the same path that startCamera passes as EXTRA_OUTPUT, so the captured photo
            // is read from there.
            String file = AppConstants.imageDirectory
                    + AppConstants.currentUserId + "1.jpg";
            photoName = "family_" + new java.util.Date().getTime() + ".jpg";
            final String pic = BitmapUtils.saveRotatedImage(file, photoName);

            // cropSize is above 0 only when the two-argument startCamera parsed a size, because
            // the one-argument form resets it to 0.
            if (cropSize > 0) {
                Uri uri = Uri.parse(pic);
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true"); // 显示view可裁剪
                intent.putExtra("aspectX", 1); // aspectX,aspectY是宽高的比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", cropSize); // outputX,outputY 是剪裁图片的宽高
                intent.putExtra("outputY", cropSize);
                // With return-data set, the crop result arrives as a bitmap under "data" in the
                // extras, which the 5635 branch reads.
                intent.putExtra("return-data", true);
                startActivityForResult(intent, 5635);
            } else {
                saveFileToWebView(AppConstants.imageDirectory + photoName);
            }

        } else if (requestCode == 5635 && data != null) {

            Bundle extras = data.getExtras();
            if (extras != null) {
                // get the cropped bitmap
                Bitmap cropped = extras.getParcelable("data");

                // The cropped bitmap is written as PNG over the photoName file; if compress
                // returns false, nothing is sent to the page.
                File f = new File(AppConstants.imageDirectory + photoName);

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(f);
                    if (cropped
                            .compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        outputStream.flush();
                        outputStream.close();

                        saveFileToWebView(AppConstants.imageDirectory + photoName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This close also runs after a successful close, and any exception from it is
                    // ignored.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

        } else if (requestCode == 2 && resultCode == 5) {
            // Result code 5 from the phone-binding screen refreshes the session and then returns
            // to the bindPhoneUrl saved by bindPhone.
            String updateUrl = "http://203.0.113.10:80/user/refeshsession?retUrl="
                    + bindPhoneUrl;

            Logger.debug(this, "FamilyActivity",
                    "绑定手机成功后刷新Session地址url=" + updateUrl);

            webView.loadUrl(ServerAddress.resolve(updateUrl));
        }
    }

    @Override
    public void onBackPressed() {
        // Once the page has called callback(), the back key is passed to the page's
        // ClientEve.clientback instead of closing the screen.
        if (webView != null && jsBackEnabled) {
            webView.loadUrl("javascript:ClientEve.clientback();");
        } else {
            this.finish();
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview);
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        webView = (WebView) findViewById(R.id.wvUniversity_schoollife);

        XListView listView = (XListView) findViewById(R.id.lvBottom_webview);
        // The list serves only as a pull-to-refresh frame around the WebView: load-more is off, it
        // has an empty header, and its adapter is null.
        listView.setPullLoadEnable(false);

        listView.mFooterView.hide();
        listView.addHeaderView(LayoutInflater.from(this).inflate(
                R.layout.webview_empty, null));

        listView.setAdapter(null);
        listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date()));
        listView.setXListViewListener(new FamilyRefreshListener(this, listView));

        WebSettings settings = webView.getSettings();

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        settings.setDomStorageEnabled(true);
        // The app cache is capped at 9 MB (1024 × 1024 × 9 bytes) in the private "cache"
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 9);
        String appCacheDir = this.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Page scripts reach the JavaScriptInterface methods through the name "jobclient".
        webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
        webView.setWebViewClient(new FamilyWebViewClient(this, listView));
        webView.setWebChromeClient(new FamilyChromeClient(this));

        CookieSyncManager.createInstance(this);

        // With no signed-in user, the logout page is loaded while the WebView stays hidden, and
        // redirecting stays true until reloadPage clears it.
        if (TextUtils.isEmpty(AppConstants.currentUserId)) {
            webView.loadUrl(ServerAddress.resolve("http://203.0.113.10:80/user/logout"));
            redirecting = true;
            webView.setVisibility(View.INVISIBLE);
        }
    }

    private void saveFileToWebView(String pic) {
        try {
            File file = new File(pic);
            FileInputStream inputStream = new FileInputStream(file);

            // The buffer is sized to the whole file and filled by a single read before encoding.
            byte[] bytes = new byte[(int) file.length()];
            inputStream.read(bytes);
            inputStream.close();

            String content = SignUtil.encode(bytes);

            // Both values go through escapeJsString so that they cannot end the single-quoted
            // JavaScript literals.
            String scheme = "javascript:saveFile('" + escapeJsString(content) + "', '"
                    + escapeJsString(saveCallbackName) + "');";

            webView.loadUrl(scheme);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(currentActivity, "选择文件出错，请稍后再试", Toast.LENGTH_SHORT)
                    .show();
        }

        // Reset after every attempt, even a failed one, so the next capture is not cropped unless
        // a size is asked for again.
        cropSize = 0;
    }

    /**
     * 转义为JavaScript字符串字面量内容
     */
    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public final void onLoadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needsReload && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            showLoading();

            new LoadTicketTask().execute();
        }
        // Cleared whether or not a load started, so a signed-out resume does not trigger a later
        // fetch unless the flag is set again.
        needsReload = false;

        //刷新完成隐藏
        if (refresher != null)
            refresher.dismissInviteCodeDialog();
    }

    /**
     * 异步获取ticket
     *
     */
    private final class LoadTicketTask extends
            AsyncTask<Void, Void, Void> {
        /**
         * Both values are set in doInBackground and read in onPostExecute; an empty errorMsg
         * together with a non-empty ticket means success.
         */
        private String ticket = "";

        private String errorMsg = "";

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            errorMsg = "";
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return loadTicket();
        }

        // 读取ticket
        private Void loadTicket() {

            // The request carries the user id and the SIM serial number from TelephonyManager, and
            // is built into XML for ResponseParser.
            RequestObject obj = new RequestObject();
            obj.method = "isw.ticks.get";
            obj.map.put("userid", AppConstants.currentUserId);
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            obj.map.put("imei", tm.getSimSerialNumber());
            String xml = RequestBuilder.build(obj);

            LogonParser parser = new LogonParser(FamilyActivity.this);

            try {

                ResponseObject response = ResponseParser.fetchXml(xml, parser);
                // Results are recorded only when isUnique returns false, the same check that
                // onPostExecute applies before using them.
                if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                    if (response.code != null) {
                        // Code "1" takes the ticket from the parser, any other code keeps the
                        // server message, and a null code uses the network-error string.
                        if (response.code.equals("1")) {
                            ticket = parser.getString();
                        } else {
                            errorMsg = response.msg;
                        }
                    } else {
                        errorMsg = getResources().getString(R.string.network_error);
                    }
                }

            } catch (Exception e) {
                if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                    errorMsg = getResources().getString(R.string.network_error);
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected final void onProgressUpdate(Void... args) {
            super.onProgressUpdate(args);
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }
            // On error, the plain url extra is loaded without a ticket and the message is shown.
            if (!errorMsg.equals("")) {
                webView.loadUrl(ServerAddress.resolve(url));
                dismissProgress();
                Toast.makeText(getApplicationContext(), errorMsg,
                        Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(ticket)) {
                // Example: ticket "abc" with type "index" and no session gives
                // "login?ticks=abc&s=" plus the encoded default page, type "appdetail" encodes the
                // url extra instead, and any other non-empty type is encoded itself.
                String finalUrl = "http://203.0.113.10:80/touch/teach/";
                if (TextUtils.isEmpty(sessionParam)) //由原生地址打开
                {
                    finalUrl += "login?ticks=" + ticket + "&s=";

                    if (!TextUtils.isEmpty(type)
                            && !"appdetail".equals(type)
                            && !"index".equals(type)) {
                        finalUrl += URLEncoder.encode(type);
                    } else if ("appdetail".equals(type)) {
                        finalUrl += URLEncoder.encode(url);
                    } else {
                        finalUrl += URLEncoder.encode(touchEntry);
                    }
                } else {
                    finalUrl += "login?ticks=" + ticket + "&s="
                            + URLEncoder.encode(sessionParam);
                }

                webView.loadUrl(ServerAddress.resolve(finalUrl));
                // Cleared so that the next ticket load goes back to the target chosen from type.
                sessionParam = "";
            }
        }
    }

    public class JavaScriptInterface extends LoginHelper {
        final FamilyActivity activity = FamilyActivity.this;

        @JavascriptInterface
        public void login(final String session) {
            // Bridge methods are not called on the main thread, so the page load is posted through
            // handler instead of touching the WebView here.
            dismissProgress();
            ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);

            sessionParam = session;

            handler.post(new JsLoadRunnable(this));
        }

        @JavascriptInterface
        public void finish() {
            handler.post(new JsFinishRunnable(this));
        }

        /**
         * 拍照
         *
         * @param pid 调用后回调的名称
         */
        @JavascriptInterface
        public void startCamera(String pid) {
            // Kept so that saveFileToWebView can name the page callback once the photo is ready.
            saveCallbackName = pid;

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 指定拍照所保存的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    AppConstants.imageDirectory, AppConstants.currentUserId
                    + "1.jpg")));
            currentActivity.startActivityForResult(intent, 5633);
            // Reset so that a plain capture skips cropping; the two-argument overload sets the
            // size after this call.
            cropSize = 0;
        }

        /**
         * 拍照并裁剪
         *
         * @param size 裁剪大小（像素）
         * @param pid 调用后回调的名称
         */
        @JavascriptInterface
        public void startCamera(String size, String pid) {
            startCamera(pid);

            try {
                // A size that is not a number leaves cropSize at 0 from the call above, so no crop
                // follows.
                cropSize = Integer.valueOf(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 绑定手机
         *
         * @param nextUrl 下一个URL
         */
        @JavascriptInterface
        public void bindPhone(String nextUrl) {
            if (!TextUtils.isEmpty(nextUrl)) {
                // Example: "/a/b" and "a/b" both become the base address followed by "a/b". An
                // empty nextUrl keeps the previous bindPhoneUrl.
                if (nextUrl.startsWith("/")) {
                    bindPhoneUrl = "http://203.0.113.10:80/"
                            + nextUrl.replaceFirst("/", "");
                } else {
                    bindPhoneUrl = "http://203.0.113.10:80/" + nextUrl;
                }
            }

            //绑定
            final Intent intents = new Intent(FamilyActivity.this, ChangePhoneActivity.class);
            intents.putExtra("type", 1);
            // Request 2 matches the onActivityResult branch that refreshes the session when result
            // code 5 comes back.
            startActivityForResult(intents, 2);
        }

        /**
         * 由页面处理返回键
         */
        @JavascriptInterface
        public void callback() {
            // Once set, the flag stays on for the life of this activity.
            jsBackEnabled = true;
        }
    }

    /**
     * 登出页面加载完后不再重定向
     */
    static void reloadPage(FamilyActivity activity) {
        // Ends the redirect state that onCreate starts when no user is signed in.
        activity.redirecting = false;
    }

    /**
     * 登录状态改变后，onResume时重新获取ticket加载页面
     */
    static void onLoginStateChanged(FamilyActivity activity) {
        // Takes effect at the next onResume, which fetches a ticket again if a user is signed in.
        activity.needsReload = true;
    }

    public void skipPage(BaseActivity baseActivity) {
        // Uses the given activity as context and starts a new instance on the default page with
        // type "index", which LoadTicketTask turns into the encoded default page.
        Intent intent = new Intent(baseActivity, FamilyActivity.class);
        intent.putExtra("url", touchEntry);
        intent.putExtra("type", "index");

        baseActivity.startActivity(intent);
    }
}
