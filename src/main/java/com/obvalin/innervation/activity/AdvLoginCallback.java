/*
 * Receives the login-check result started by AdvLoginRunnable for AdvActivity. Both callbacks
 * dismiss the loading indicator; a status change also marks the activity for reload, then calls
 * onResume when logged in or opens the logon screen otherwise.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class AdvLoginCallback implements ActivityStack.ActivityStateListener
{
    final AdvLoginRunnable outer;

    AdvLoginCallback(AdvLoginRunnable runnable)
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
            LogonHelper.startLogonActivity(outer.jsi.activity.currentActivity, null);
        }
    }
}
