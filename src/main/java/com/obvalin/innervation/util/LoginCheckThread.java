package com.obvalin.innervation.util;

import android.os.Handler;

import com.obvalin.innervation.activity.BaseActivity;

/**
 * The Login-Check thread, which tries to log in with the given account
 * asynchronously and reports the result to the handler.
 *
 */
final class LoginCheckThread extends Thread {

    /**
     * The helper
     */
    final LogonHelper helper;

    private final BaseActivity context;
    private final String account;
    private final ActivityStack.ActivityStateListener callback;
    private final Handler handler;

    /**
     * The Constructor.
     *
     * @param outer
     *            the outer instance
     * @param base_activity
     *            the base activity
     * @param imsi
     *            the account
     * @param asyncCallback
     *            the callback
     * @param mainHandler
     *            the handler
     */
    LoginCheckThread(LogonHelper outer, BaseActivity base_activity, String imsi,
            ActivityStack.ActivityStateListener asyncCallback, Handler mainHandler) {
        this.helper = outer;
        this.context = base_activity;
        this.account = imsi;
        this.callback = asyncCallback;
        this.handler = mainHandler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(LogonHelper.autoLogin(context, account));
    }
}
