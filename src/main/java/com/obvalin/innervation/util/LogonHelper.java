/*
 * Logs the user in and tracks login state, turning each try into a message code: 1 for failure, 2
 * for success, 3 for success that still needs an invite code. checkLoginState and autoLoginAsync
 * each make a handler and, when needed, a thread; the thread calls autoLogin off the main thread
 * and sends the code to the handler, which reports to the callback or shows the invite-code dialog
 * on code 3. That dialog's controller is kept in inviteCodeController so that
 * dismissInviteCodeDialog can close it later.
 */
package com.obvalin.innervation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.view.InviteCodeController;

/**
 * The Logon helper which could check whether user is logon and the login automatically...
 * 
 */
public final class LogonHelper {
    /**
     * The dialog
     */
    InviteCodeController inviteCodeController;

    /**
     * Blocking network call; run it off the main thread, as the login threads do, and use its
     * return value as a message what.
     */
    static int autoLogin(BaseActivity context,
            String flag) {
        int what = 1;
        PreferenceStore p = new PreferenceStore(context, "sh_innervation");
        // With auto-login turned off, no request is sent and the result is 1.
        if (p.getBooleanDefaultTrue(AppConstants.autoLoginKey)) {
            RequestObject localRequestObject = new RequestObject();
            localRequestObject.method = "isw.user.auto.login";
            localRequestObject.map.put("username", flag);
            localRequestObject.map.put("subscribe", "0");
            String xmlContent = RequestBuilder.build(localRequestObject);
            LogonParser localLogonParser = new LogonParser(context);
            try {
                ResponseObject localResponseObject = ResponseParser.fetchXml(xmlContent,
                        localLogonParser);
                if ((localResponseObject != null) && (localResponseObject.code != null)
                        && localResponseObject.code.equals("1")) {
                    // Success also requires AppConstants.currentUserId to be non-empty after
                    // parsing, so an accepted reply without a user id still returns 1.
                    if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
                        saveLoginInfo(p);
                        what = 2;
                        // A parser string of "1" marks a login that lacks an invite code, which
                        // turns 2 into 3.
                        final String res = localLogonParser.getString();
                        if (res != null && "1".equals(res)) {
                            what = 3;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception before what is set leaves 1; one after saveLoginInfo leaves 2.
                e.printStackTrace();
            }
        }
        return what;
    }

    /**
     * Start the logon activity
     * 
     * @param paramActivity
     *            the parent activity
     * @param requestCode
     *            which is request code,you can override onActivityResult
     */
    public static void startLogonActivityForResult(Activity paramActivity, int requestCode) {
        Intent localIntent = new Intent();
        localIntent.setClass(paramActivity, LogonActivity.class);
        localIntent.putExtra("flag", "1");
        paramActivity.startActivityForResult(localIntent, requestCode);
        String message = null;
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(paramActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Start the logon activity.
     * 
     * @param context
     *            the context
     * @param message
     *            the tip message
     */
    public static void startLogonActivity(Context context, String message) {
        Intent intent = new Intent();
        intent.setClass(context, LogonActivity.class);
        intent.putExtra("flag", "1");
        context.startActivity(intent);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Save the logon info to local.
     * 
     * @param preferenceStore
     *            the PreferenceStore
     */
    public static void saveLoginInfo(PreferenceStore preferenceStore) {
        // The user id is stored only while auto-login is enabled, so a later checkLoginState can
        // skip the network.
        if (preferenceStore.getBooleanDefaultTrue(AppConstants.autoLoginKey)) {
            preferenceStore.saveString(AppConstants.userIdKey, AppConstants.currentUserId);
        }
    }

    /**
     * Dismiss the invite-code dialog, if it shows.
     */
    public void dismissInviteCodeDialog() {
        // inviteCodeController is null until a handler gets code 3, so calling this before that
        // does nothing.
        if (inviteCodeController != null && inviteCodeController.inviteDialog.isShowing()) {
            inviteCodeController.finishActivation();
        }
    }

    /**
     * Check the login status, if failed the auto login if possible, don't do
     * anything if all fail.
     * 
     * @param activity
     *            the base activity
     * @param asyncCallback
     *            the callback when done
     */
    public void checkLoginState(BaseActivity activity, ActivityStack.ActivityStateListener asyncCallback) {
        String phone = PreferenceStore.getPhoneNumber(activity);
        PreferenceStore ps = new PreferenceStore(activity, "sh_innervation");
        Handler mainHandler = new LoginCheckHandler(this, asyncCallback, activity);
        String userId = ps.getString(AppConstants.userIdKey);
        
        // 已经登录并且勾选了自动登录的用户，直接跳过自动登录
        if(!TextUtils.isEmpty(userId) && ps.getBooleanDefaultTrue(AppConstants.autoLoginKey)) {
            AppConstants.currentUserId = userId;
            String record = new PreferenceStore(activity).getRecordLogout();
            // After a recorded logout, cached search result ids are cleared and the record is
            // reset, so the clearing happens once per logout.
            if ("user_logout".equals(record)) {// 是否有退出的纪录
                new PreferenceStore(activity, "sh_innervation").clearSearchResultIds();
                new PreferenceStore(activity).saveRecordLogout("");

            }
            mainHandler.sendEmptyMessage(2);
        } else {
            // An empty phone number with auto-login enabled fails at once with a toast and code 1.
            if (TextUtils.isEmpty(phone) && ps.getBooleanDefaultTrue(AppConstants.autoLoginKey)) {
                Toast.makeText(activity, "获取手机号失败,请手动登录", Toast.LENGTH_SHORT).show();
                mainHandler.sendEmptyMessage(1);
            } else {
                // Also reached when auto-login is disabled; autoLogin then returns 1 without a
                // request.
                new LoginCheckThread(this, activity, phone, asyncCallback, mainHandler).start();
            }
        }
    }

    /**
     * 自动登录
     *
     * @param activity
     *            the base
     * @param flag
     *            an flag
     * @param asyncCallback
     *            called when done.
     */
    public void autoLoginAsync(BaseActivity activity, String flag, ActivityStack.ActivityStateListener asyncCallback) {
        // The handler is made on the calling thread, so call this from a thread with a Looper;
        // results go through AutoLoginHandler with the same codes.
        Handler mainHandler = new AutoLoginHandler(this, asyncCallback, activity);
        new AutoLoginThread(this, activity, flag, asyncCallback, mainHandler).start();
    }
}
