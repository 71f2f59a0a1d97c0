/*
 * Receives the login-check result started by AdvWvLoginRunnable. Both callbacks dismiss the
 * loading indicator; a status change also sets firstLoad on AdvWvActivity, then calls onResume
 * when logged in or opens the logon screen otherwise.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class AdvWvLoginCallback implements ActivityStack.ActivityStateListener
{
    final AdvWvLoginRunnable outer;

    AdvWvLoginCallback(AdvWvLoginRunnable runnable)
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
        outer.jsi.activity.firstLoad = true;
        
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
