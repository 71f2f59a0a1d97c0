/*
 * Login-check listener for FamilyActivity's JavaScript load request. When the check is done it
 * dismisses progress. On a state change it also notifies the activity, then reruns onResume if
 * logged in or opens the login screen if not. Both callbacks do nothing while isUnique reports
 * true for the activity.
 */
package com.obvalin.innervation.activity;

import android.content.Context;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

/**
 * 登录状态检查完成后刷新页面，未登录时进入登录页面
 */
final class JsLoadCallback implements ActivityStack.ActivityStateListener
{
    final JsLoadRunnable holder;

    JsLoadCallback(JsLoadRunnable holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onDone()
    {
        if (!ActivityStack.getInstance().isUnique(holder.jsInterface.activity.currentActivity)) {
            holder.jsInterface.activity.dismissProgress();
        }
    }

    @Override
    public final void onStatusChanged(boolean loggedIn)
    {
        if (!ActivityStack.getInstance().isUnique(holder.jsInterface.activity.currentActivity)) {
            holder.jsInterface.activity.dismissProgress();
            // The activity is told about the new state before either branch runs.
            FamilyActivity.onLoginStateChanged(holder.jsInterface.activity);
            if (loggedIn) {
                holder.jsInterface.activity.onResume();
            } else {
                // The null second argument passes no extra value to the login screen.
                LogonHelper.startLogonActivity((Context) holder.jsInterface.activity.currentActivity, (String) null);
            }
        }
    }
}
