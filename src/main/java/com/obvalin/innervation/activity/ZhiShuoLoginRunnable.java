/*
 * Shows the progress dialog, stores a new LogonHelper in the activity and starts a login-state
 * check.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 显示进度框并检查登录状态，结果由ZhiShuoLoginCallback处理
 */
final class ZhiShuoLoginRunnable implements Runnable {
    final ZhiShuoActivity.JavaScriptInterface jsi;

    ZhiShuoLoginRunnable(ZhiShuoActivity.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void run() {
        jsi.activity.showProgressDialog();
        // A fresh helper replaces any earlier one held in loginHelper.
        jsi.activity.loginHelper = new LogonHelper();
        jsi.activity.loginHelper.checkLoginState(jsi.activity, new ZhiShuoLoginCallback(jsi.activity));
    }
}
