/*
 * Starts a login-state check for a script call: it shows the progress dialog, keeps a fresh
 * LogonHelper in checker and passes a new ResumeWebViewLoginListener, which hides the dialog
 * again.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 显示进度框并检查登录状态，结果由ResumeWebViewLoginListener处理
 */
final class ResumeWebViewLoginRunnable implements Runnable {
    final ResumeWebViewActivity.JavaScriptInterface jsi;

    ResumeWebViewLoginRunnable(ResumeWebViewActivity.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void run() {
        jsi.activity.showProgressDialog();
        jsi.activity.checker = new LogonHelper();
        jsi.activity.checker.checkLoginState(jsi.activity, new ResumeWebViewLoginListener(jsi.activity));
    }
}
