/*
 * Runnable built with an AdvWvActivity JavaScript interface whose login-state check reports to
 * AdvWvLoginCallback.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

/**
 * Shows progress and checks login state; any earlier logonHelper is replaced.
 */
final class AdvWvLoginRunnable implements Runnable
{
    final AdvWvActivity.JavaScriptInterface jsi;

    AdvWvLoginRunnable(AdvWvActivity.JavaScriptInterface jsi)
    {
        this.jsi = jsi;
    }

    @Override
    public final void run()
    {
        jsi.activity.showLoading();

        jsi.activity.logonHelper = new LogonHelper();
        // The callback reaches the activity through this runnable's jsi field, so no other state
        // needs to be captured.
        jsi.activity.logonHelper.checkLoginState(jsi.activity, new AdvWvLoginCallback(this));
    }
}
