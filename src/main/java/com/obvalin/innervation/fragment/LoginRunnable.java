/*
 * Runs the login-state check for the fragment behind the web-page interface: it prepares the
 * fragment, stores a new LogonHelper on it, and lets HelperCallback handle the result.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 显示进度框并检查登录状态，结果由HelperCallback处理
 */
final class LoginRunnable implements Runnable {
    final EnterpriseDescriptionFragment.JavaScriptInterface jsi;

    LoginRunnable(EnterpriseDescriptionFragment.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void run() {
        jsi.fragment.prepareAutoLogin();
        jsi.fragment.loader = new LogonHelper();
        jsi.fragment.loader.checkLoginState(jsi.fragment.activity, new HelperCallback(jsi.fragment));
    }
}
