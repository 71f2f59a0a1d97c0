/*
 * Receives the result of the URL-based auto-login started by AdvLoginUrlRunnable. Both callbacks
 * dismiss the loading indicator; a status change also marks AdvActivity for reload, then calls
 * onResume when logged in or shows a login-failed toast and stays on the page.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.util.ActivityStack;

final class AdvLoginUrlCallback implements ActivityStack.ActivityStateListener
{
    final AdvLoginUrlRunnable outer;

    AdvLoginUrlCallback(AdvLoginUrlRunnable runnable)
    {
        this.outer = runnable;
    }

    @Override
    public final void onDone()
    {
        outer.jsi.activity.dismissProgress();
    }

    @Override
    public final void onStatusChanged(boolean loggedIn)
    {
        outer.jsi.activity.dismissProgress();
        AdvActivity.markNeedReload(outer.jsi.activity);

        if (loggedIn)
        {
            outer.jsi.activity.onResume();
        }
        else
        {
            Toast.makeText(outer.jsi.activity.currentActivity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
