/*
 * Auto-login with a phone number passed in from the page, in the same order as the plain login
 * check: progress dialog first, a fresh LogonHelper kept in checker, and a new
 * ResumeWebViewLoginListener receiving the result.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 用网页传入的手机号自动登录，结果由ResumeWebViewLoginListener处理
 */
final class ResumeWebViewPhoneLoginRunnable implements Runnable {
    private final String phoneNum;
    final ResumeWebViewActivity.JavaScriptInterface jsi;

    ResumeWebViewPhoneLoginRunnable(ResumeWebViewActivity.JavaScriptInterface jsi, String phoneNum) {
        this.jsi = jsi;
        this.phoneNum = phoneNum;
    }

    @Override
    public final void run() {
        jsi.activity.showProgressDialog();
        jsi.activity.checker = new LogonHelper();
        jsi.activity.checker.autoLoginAsync(jsi.activity, phoneNum, new ResumeWebViewLoginListener(jsi.activity));
    }
}
