/*
 * Runnable that shows AdvActivity's loading indicator and starts an asynchronous auto-login with
 * the stored url, reporting to AdvLoginUrlCallback.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.LogonHelper;

final class AdvLoginUrlRunnable implements Runnable
{
    private final String url;
    final AdvActivity.JavaScriptInterface jsi;

    AdvLoginUrlRunnable(AdvActivity.JavaScriptInterface jsi, final String url)
    {
        this.jsi = jsi;
        this.url = url;
    }

    @Override
    public final void run()
    {
        jsi.activity.showLoading();

        // A fresh LogonHelper replaces whatever helper the activity held before.
        jsi.activity.logonHelper = new LogonHelper();
        jsi.activity.logonHelper.autoLoginAsync(jsi.activity, url, new AdvLoginUrlCallback(this));
    }
}
