/*
 * Task that shows loading on FamilyActivity and starts a login check, with JsLoadCallback handling
 * the outcome.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * 检查登录状态
 */
final class JsLoadRunnable implements Runnable
{
    final FamilyActivity.JavaScriptInterface jsInterface;

    JsLoadRunnable(FamilyActivity.JavaScriptInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run()
    {
        jsInterface.activity.showLoading();
        // The helper is stored on the activity as refresher and replaces any earlier one.
        jsInterface.activity.refresher = new LogonHelper();
        jsInterface.activity.refresher.checkLoginState(jsInterface.activity, new JsLoadCallback(this));
    }
}
