/*
 * Base for the app's screens: onCreate registers the activity with ActivityStack, fixes portrait
 * mode, removes the title, hides the keyboard and records the screen size, and onDestroy removes
 * the registration. A shared ProgressDialog is created lazily by showLoading or showProgress. It
 * is closed by posting DismissProgressTask to the UI handler, and the destroied flag gates all of
 * these calls. onResume calls the subclass's onLoadData and stamps resumeTime; onPause turns the
 * elapsed time into whole seconds and reports it through reportPageDuration. The current user id
 * is carried across restarts through the saved instance state.
 */
package com.obvalin.innervation.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.flow.FlowManager;
import com.obvalin.innervation.parser.PageDurationParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CarrierDetector;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.mobileframe.util.AppUtils;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

/**
 * activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * 页面停留时长
     * 
     * @param context
     * @param pageName
     * @param seconds
     */
    public static void reportPageDuration(final Context context, final String pageName, long seconds) {
        String str = "保存页面(" + pageName + ")停留时长=" + seconds + "秒";
        // Durations under one second are dropped, so a page left after 900 ms (0 s once onPause
        // divides by 1000) sends nothing.
        if (seconds >= 1) {
            PageDurationParser.MyRequestBody requestBody = new PageDurationParser.MyRequestBody();
            requestBody.parameter.pageName = pageName;
            requestBody.parameter.duration = seconds;
            requestBody.parameter.appVersion = AppUtils.getVersionName(context);
            // The location comes from the "sh_innervation" preferences under "location_city", and
            // the user id is read from AppConstants at send time.
            PreferenceStore store = new PreferenceStore(context, "sh_innervation");
            requestBody.parameter.location = store.getString("location_city");
            requestBody.parameter.userId = AppConstants.currentUserId;
            requestBody.parameter.osVersion = Build.VERSION.RELEASE;
            requestBody.parameter.netType = FlowManager.getNetworkName(context);
            // Device identifiers come from TelephonyManager and ANDROID_ID, and brand joins
            // manufacturer and model with a space.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            requestBody.parameter.imei = tm.getDeviceId();
            requestBody.parameter.imsi = tm.getSubscriberId();
            requestBody.parameter.machineKey = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String manufact = Build.MANUFACTURER;
            String model = Build.MODEL;
            requestBody.parameter.brand = manufact + " " + model;
            CarrierDetector carrierDetector = new CarrierDetector(context);
            requestBody.parameter.provider = carrierDetector.getCarrierCode();
            requestBody.parameter.mac = DateUtil.getMacAddress(context);
            // PageDurationCallback only prints the reply, so nothing here reacts to a failed
            // report.
            RequestSender requestSender = new RequestSender();
            requestSender.send("http://203.0.113.1:8088/", requestBody, new TimeoutQuery(context),
                    new PageDurationCallback(pageName));
        }
    }

    /** 获取屏幕高度 */
    public static int screenHeight;
    /** 获取屏幕宽度 */
    public static int screenWidth;

    /**
     * Set to this in onCreate; showToastRes uses it, and helpers such as InviteCodeThread reach
     * the handler through it.
     */
    public BaseActivity currentActivity;

    protected ProgressDialog progressDialog;

    /**
     * handler for ui thread
     */
    public Handler handler = new Handler();

    /**
     * Starts true, so the dialog helpers do nothing before onCreate; it is cleared in onCreate and
     * set again in onDestroy.
     */
    private boolean destroied = true;

    /** onResume 的时刻 */
    private long resumeTime;
    /**
     * 屏幕
     */
    private DisplayMetrics display = new DisplayMetrics();

    /**
     * Creates the dialog with the load_data text on the first call and reuses it afterwards; Back
     * can cancel it, but touching outside cannot.
     */
    public void showLoading() {
        if (!destroied) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.load_data));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
            } else {
                progressDialog.setMessage(getResources().getString(R.string.load_data));
                progressDialog.show();
            }
        }
    }

    public final void showToastRes(final int id) {
        if (currentActivity != null && currentActivity.getResources() != null) {
            Toast.makeText(currentActivity, currentActivity.getResources().getString(id), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same lazy create-or-reuse as showLoading, but with a message supplied by the caller.
     */
    public final void showProgress(String msg) {
        if (!destroied) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", msg);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
            } else {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }

    /**
     * 功能描述 页面自己的数据加载
     */
    public abstract void onLoadData();

    /**
     * 功能描述 弹出提示
     */
    public final void showMessage(final String msg) {
        if (!ViewUtils.isActivityDead(this)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 功能描述 关闭进度条
     */
    public final void dismissProgress() {
        // Dismissal is posted to the handler, so it runs on the UI thread after any pending
        // messages; it is skipped once the activity is destroyed or the handler is cleared.
        if (!destroied && handler != null) {
            handler.post(new DismissProgressTask(this));
        }
    }

    /**
     * 功能描述 获取 onResume 的时刻
     */
    public final long getResumeTime() {
        return resumeTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Adds this activity to ActivityStack's list; onDestroy removes it again.
        ActivityStack.getInstance().activities.add(this);
        this.currentActivity = this;
        destroied = false;

        display = getResources().getDisplayMetrics();
        // These static sizes are overwritten by each activity created, so they hold the latest
        // display metrics.
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;

    }

    @Override
    protected void onDestroy() {
        // Must run while destroied is still false and handler is non-null, otherwise the guard in
        // dismissProgress skips the dismissal.
        this.dismissProgress();
        destroied = true;
        handler = null;
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with a visible dialog only closes the dialog and consumes the key, so the
            // activity stays open.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Integer division truncates: 2500 ms becomes 2 s.
        long duration = System.currentTimeMillis() - resumeTime;
        // 毫秒换算为秒
        duration = duration / 1000;
        String simpleName = getClass().getSimpleName();
        BaseActivity.reportPageDuration(this, simpleName, duration);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the user id that onSaveInstanceState wrote under "userid".
        AppConstants.currentUserId = savedInstanceState.getString("userid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onLoadData();
        // Stamped after onLoadData, so time spent in that call is not counted in the page
        // duration.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userid", AppConstants.currentUserId);
    }

}
