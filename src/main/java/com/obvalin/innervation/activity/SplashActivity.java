/*
 * Startup screen that first shows a downloaded campaign image when its stored time window covers
 * now, captures the device id and starts a background fetch of the latest image info. When the
 * stored declare flag is "true", it writes an action log, starts the upload service, looks up the
 * city and runs one of two update checks chosen by channel code; otherwise only the declaration
 * dialog is shown. enterNextPage, reached after the update check and called directly when building
 * a check request fails, starts the phone-number lookup and the delayed move on. The static
 * androidId set in onCreate feeds both the action logs and the phone lookup key.
 */
package com.obvalin.innervation.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.WelComeImgInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActionLogService;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.InnervationDbHelper;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.mobileframe.model.RequestHeader;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 启动页: 首次运行时的使用声明, 行为日志, 定位, 版本检测, 启动图, 本机号码, 然后进入欢迎页或主页
 */
public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";

    /** sh_innervation 中记录欢迎页已看过的键 */
    public static String welcomeVersion = "welcomeVersion";

    /** 请求头 machinekey 的值 */
    public static String androidId = "";

    /**
     * Holds the same value as androidId once onCreate has run.
     */
    public static String machineKey = "";

    /**
     * Store for the sh_innervation file, created in onCreate; the location listener writes
     * location_city through it, so it must exist before startLocation runs.
     */
    public PreferenceStore preferences;

    public Handler splashHandler;

    /**
     * Kept so onDestroy can stop a location request that is still running when the screen closes.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashpage);
        showWelcomeImage();
        // Set before any action log is written here, since recordActionLog reads this static field
        // for machinekey.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        machineKey = androidId;
        preferences = new PreferenceStore(this, "sh_innervation");
        splashHandler = new SplashHandler(this);
        // Runs whatever the declaration choice is, so a newer image can be downloaded for later
        // launches even on the first run.
        new WelcomeInfoTask(this).execute();
        // Only the exact string "true" counts as accepted; a missing or other value shows the
        // dialog and skips logging, location and update checks here.
        if ("true".equals(preferences.getString("declare"))) {
            recordActionLog(this, "2");
            startService(new Intent(this, ActionLogService.class));
            startLocation();
            // Channel "20" uses the JSON-based incremental check, and every other channel uses the
            // full-package check.
            if ("20".equals(DateUtil.getChannelCode(this))) {
                checkAppUpdate();
            } else {
                checkLatestApp();
            }
        } else {
            DeclareDialog dialog = new DeclareDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onLoadData() {
    }

    /**
     * 活动启动图已下载且在有效期内 (sp_info 的 key_welcome_img_start_time 为 "开始&结束") 时显示它
     */
    private void showWelcomeImage() {
        // A stored value without "&" splits into one part and fails the length test below, so no
        // image is shown when no window was saved.
        String[] time = getSharedPreferences("sp_info", Context.MODE_PRIVATE).getString("key_welcome_img_start_time", "").split("&");
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/innervationjob/splash/splash.jpg");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Plain string comparison works as a time check only when the stored bounds use the same
        // zero-padded yyyy-MM-dd HH:mm:ss layout as now, where text order matches time order; both
        // ends are inclusive.
        if (time.length == 2 && file.exists() && now.compareTo(time[0]) >= 0 && now.compareTo(time[1]) <= 0) {
            ((ImageView) findViewById(R.id.ivSplash_splashpage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    @Override
    protected void onDestroy() {
        // locationClient is null when startLocation never ran, hence the check.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 记录一条行为日志 (innervation.db 的 actionlog 表), 由 ActionLogService 上传
     */
    public static void recordActionLog(Context context, String type) {
        // Any failure, such as a database error, is printed and swallowed, so a failed log write
        // does not break the caller.
        try {
            SQLiteDatabase db = new InnervationDbHelper(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("userid", AppConstants.currentUserId);
            values.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            values.put("type", type);
            // Each row records one occurrence; area is whatever city the last location fix saved,
            // and machinekey is the static id set in onCreate.
            values.put("num", "1");
            values.put("area", new PreferenceStore(context, "sh_innervation").getString("location_city"));
            values.put("machinekey", androidId);
            values.put("platform", new LocalDataRepository(context).getUmengChannel());
            db.insert("actionlog", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本检测结束后: 检测本机号码, 两秒后进入下一页
     */
    public static void enterNextPage(SplashActivity activity) {
        // The phone lookup runs on its own thread and does not hold up the delayed page change
        // started next.
        activity.ensurePhoneIfMobile();
        new Thread(new SplashDelayRunnable(activity)).start();
    }

    /**
     * 请求服务器登记本机号码 (号码由移动网关随请求带给服务器), 不处理返回值
     */
    public static void sendPhoneRequest(final SplashActivity activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("method", "isw.user.phone.request");
        // The key ties the request to this device, e.g. an id of abc123 gives job-abc123.
        params.put("key", "job-" + activity.getDeviceKey());
        // 由取号线程调用, NwConnect 的回调 Handler 须在主线程创建
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
                        new SplashEmptyCallback(activity));
            }
        });
    }

    /**
     * 定位当前城市, 存为 location_city
     */
    public final void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix or a blank city leaves any earlier location_city in place.
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    preferences.saveString("location_city", location.getCity());
                }
                // Stopping after the first callback makes this a one-time lookup, not continuous
                // tracking.
                locationClient.stop();
            }

            @Override
            public void onReceivePoi(BDLocation location) {
            }
        });
        LocationClientOption option = new LocationClientOption();
        // GPS stays off for this request.
        option.setOpenGps(false);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 增量更新检测 (移动网络渠道 "20")
     */
    public final void checkAppUpdate() {
        try {
            // The request nests mobileReqHeader, the shared header serialized to JSON and parsed
            // back, with mobileReqBody, which holds servReqInfo carrying method and intVer plus an
            // empty parameter object.
            JSONObject servReqInfo = new JSONObject();
            servReqInfo.put("method", "/app/lastVersion");
            servReqInfo.put("intVer", "v1.0.0");
            JSONObject body = new JSONObject();
            body.put("servReqInfo", servReqInfo);
            body.put("parameter", new JSONObject());
            JSONObject request = new JSONObject();
            request.put("mobileReqHeader", new JSONObject(RequestHeader.getRequestHead().toString(RequestHeader.SERIALIZER_TYPE_JSON)));
            request.put("mobileReqBody", body);
            new NwConnect().postJson("http://203.0.113.10:8088/", request.toString(), new DiffUpdateCallback(this));
        } catch (Exception e) {
            // A failure while building or sending moves straight on to the next page, so a failed
            // check does not stall startup.
            e.printStackTrace();
            enterNextPage(this);
        }
    }

    /**
     * 整包更新检测
     */
    public final void checkLatestApp() {
        try {
            // The payload is one form field, mobileBean, whose value is the JSON text of method,
            // appCode and a param object holding platform, appType and channelCode.
            JSONObject param = new JSONObject();
            param.put("platform", "2");
            param.put("appType", "4");
            param.put("channelCode", new LocalDataRepository(this).getUmengChannel());
            JSONObject bean = new JSONObject();
            bean.put("method", "findLatestApp");
            bean.put("appCode", "MOBILE");
            bean.put("param", param);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mobileBean", bean.toString());
            new NwConnect().sendRequest("http://203.0.113.10:8062/dispatch.rpc", params, null,
                    NwConnect.HttpMethod.POST, new SplashUpdateCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            enterNextPage(this);
        }
    }

    /**
     * 中国移动用户且尚未取得本机号码时, 在后台取号
     */
    public final void ensurePhoneIfMobile() {
        // Only IMSI values starting with the three listed prefixes qualify, and the lookup starts
        // only while no phone number is stored.
        String imsi = DateUtil.getDeviceInfo(this, "imsi");
        boolean chinaMobile = imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007");
        if (chinaMobile && TextUtils.isEmpty(PreferenceStore.getPhoneNumber(this))) {
            new Thread(new SplashWaitRunnable(this)).start();
        }
    }

    /**
     * 向服务器查询该 key 登记的号码, 取到后存为 key_phone_number (阻塞, 在工作线程调用)
     */
    public final boolean fetchPhoneFromSms(String key) {
        // Runs synchronously over the network, so callers must stay off the main thread.
        RequestObject request = new RequestObject();
        request.method = "isw.user.phone.get";
        request.map = new HashMap<String, String>();
        request.map.put("key", key);
        LogonParser parser = new LogonParser(this);
        ResponseParser.fetchXml(RequestBuilder.build(request), parser);
        String phone = parser.getmPhone();
        // An empty or missing number returns false and leaves sp_info unchanged; a found number is
        // written with commit, which completes before true is returned.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        getSharedPreferences("sp_info", Context.MODE_PRIVATE).edit().putString("key_phone_number", phone).commit();
        return true;
    }

    public final String getDeviceKey() {
        // Returns the static id captured in onCreate, which sendPhoneRequest turns into its
        // per-device key.
        return androidId;
    }

    /**
     * 使用声明对话框: 同意后开始, 退出则关闭应用
     */
    public static class DeclareDialog extends Dialog {
        public DeclareDialog(SplashActivity activity) {
            super(activity, R.style.DeclareDialog);
            setContentView(R.layout.declare);
            // Not cancelable, so back or an outside tap cannot close it; the user has to press one
            // of the two buttons.
            setCancelable(false);
            findViewById(R.id.btnEnter_declare).setOnClickListener(new SplashAgreeClickListener(activity, this));
            findViewById(R.id.btnCancel_declare).setOnClickListener(new SplashExitClickListener(activity, this));
        }
    }

    /**
     * 取活动启动图信息, 有新版本且在有效期内时下载启动图
     */
    public static class WelcomeInfoTask extends AsyncTask<Void, Void, Void> {
        public final SplashActivity activity;
        /**
         * Filled in by fetchXml on the worker thread; imgUrl and version are read right after that
         * call.
         */
        public WelComeImgInfoParser welcomeParser = new WelComeImgInfoParser();

        public WelcomeInfoTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            RequestObject request = new RequestObject();
            request.method = "isw.welcome.img.get";
            request.map = new HashMap<String, String>();
            ResponseParser.fetchXml(RequestBuilder.build(request), welcomeParser);
            // No image URL or a non-numeric version ends the task without touching stored data.
            if (TextUtils.isEmpty(welcomeParser.imgUrl) || !DateUtil.isNumeric(welcomeParser.version)) {
                return null;
            }
            int version = Integer.parseInt(welcomeParser.version);
            int saved = activity.getSharedPreferences("sp_info", Context.MODE_PRIVATE).getInt("key_welcome_img_version", 0);
            // Downloads only when the server version is strictly newer than the saved
            // key_welcome_img_version, which defaults to 0: server 3 against saved 2 downloads,
            // while server 3 against saved 3 does nothing.
            if (version > saved) {
                // run is called directly, so the download happens on this background thread before
                // the task ends.
                new SplashImageDownloader(this, version).run();
            }
            return null;
        }
    }
}
