package com.obvalin.innervation.util;

import android.os.Handler;

import com.obvalin.innervation.activity.BaseActivity;

/**
 * The Auto Login thread, which is an asyncThread.
 *
 */
final class AutoLoginThread extends Thread {
    final LogonHelper helper;
    private final BaseActivity context;
    private final String account;
    private final ActivityStack.ActivityStateListener callback;
    private final Handler handler;

    /**
     * The Constructor.
     *
     * @param helper
     *            the helper
     * @param context
     *            the context
     * @param flag
     *            the flag
     * @param c
     *            the c
     * @param h
     *            the h
     */
    AutoLoginThread(LogonHelper helper, BaseActivity context, String flag,
            ActivityStack.ActivityStateListener c, Handler h) {
        this.helper = helper;
        this.context = context;
        this.account = flag;
        this.callback = c;
        this.handler = h;

    }

    @Override
    public void run() {
        handler.sendEmptyMessage(LogonHelper.autoLogin(context, account));
    }
}
