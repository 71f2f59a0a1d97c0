/*
 * Holds a phone number from the page's script interface. When run, it shows the progress dialog
 * and starts an automatic login through a new LogonHelper.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 用网页传入的手机号自动登录，结果由ZhiShuoLoginCallback处理
 */
final class ZhiShuoPhoneLoginRunnable implements Runnable {
    private final String phoneNum;
    final ZhiShuoActivity.JavaScriptInterface jsi;

    ZhiShuoPhoneLoginRunnable(ZhiShuoActivity.JavaScriptInterface jsi, String phoneNum) {
        this.jsi = jsi;
        this.phoneNum = phoneNum;
    }

    @Override
    public final void run() {
        jsi.activity.showProgressDialog();
        jsi.activity.loginHelper = new LogonHelper();
        // Uses the same callback as the plain check, so success loads loginUrl and failure opens
        // the login screen.
        jsi.activity.loginHelper.autoLoginAsync(jsi.activity, phoneNum, new ZhiShuoLoginCallback(jsi.activity));
    }
}
