/*
 * Follows the same steps as the plain login check, but asks the new LogonHelper to log in
 * asynchronously with the phone number the page passed in. HelperCallback gets the outcome, and
 * the helper stays on the fragment in place of any earlier one.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 用网页传入的手机号自动登录，结果由HelperCallback处理
 */
final class LoginWithPhoneRunnable implements Runnable {
    private final String phoneNum;
    final EnterpriseDescriptionFragment.JavaScriptInterface jsi;

    LoginWithPhoneRunnable(EnterpriseDescriptionFragment.JavaScriptInterface jsi, String phoneNum) {
        this.jsi = jsi;
        this.phoneNum = phoneNum;
    }

    @Override
    public final void run() {
        jsi.fragment.prepareAutoLogin();
        jsi.fragment.loader = new LogonHelper();
        jsi.fragment.loader.autoLoginAsync(jsi.fragment.activity, phoneNum, new HelperCallback(jsi.fragment));
    }
}
