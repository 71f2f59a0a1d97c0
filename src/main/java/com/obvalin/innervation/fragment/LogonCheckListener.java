/*
 * Callback from an ActivityStack status check that first dismisses the activity's progress
 * indicator, then broadcasts broadcastAction locally when the status is true, or starts
 * LogonActivity from the fragment with request code 2 when it is false; onDone does nothing.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.util.ActivityStack;

final class LogonCheckListener
    implements ActivityStack.ActivityStateListener
{
	final UserCenterFragment fragment;
    
    private final BaseActivity activity;

    LogonCheckListener(UserCenterFragment usercenterfragment, BaseActivity baseactivity)
    {
        fragment = usercenterfragment;
        activity = baseactivity;
    }

    @Override
    public final void onDone()
    {
    }

    @Override
    public final void onStatusChanged(boolean flag)
    {
        activity.dismissProgress();
        if(flag)
        {
            Intent intent = new Intent(UserCenterFragment.broadcastAction);
            // LocalBroadcastManager delivers the intent only within this app's process, to
            // receivers registered with it for this action.
            android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            return;
        } else
        {
            Intent intent1 = new Intent();
            intent1.setClass(fragment.getActivity(), LogonActivity.class);
            fragment.startActivityForResult(intent1, 2);
            return;
        }
    }
}
