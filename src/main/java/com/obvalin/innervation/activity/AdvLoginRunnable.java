/*
 * Runnable that shows AdvActivity's loading indicator and starts a login-state check whose result
 * goes to AdvLoginCallback.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

final class AdvLoginRunnable implements Runnable
{
    final AdvActivity.JavaScriptInterface jsi;

    AdvLoginRunnable(AdvActivity.JavaScriptInterface jsi)
    {
        this.jsi = jsi;
    }

    @Override
    public final void run()
    {
        jsi.activity.showLoading();

        // The new LogonHelper replaces any earlier one kept in logonHelper.
        jsi.activity.logonHelper = new LogonHelper();
        // The callback reaches the activity through this runnable's jsi field, so nothing else has
        // to be captured.
        jsi.activity.logonHelper.checkLoginState(jsi.activity, new AdvLoginCallback(this));
    }
}
