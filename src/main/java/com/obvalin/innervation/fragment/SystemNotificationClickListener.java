/*
 * Click handler that logs action code 131, sends a logged-out user to
 * LogonHelper.startLogonActivity with null, and otherwise starts SystemNotification from the
 * fragment with request code 1.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.activity.SystemNotification;
import com.obvalin.innervation.util.LogonHelper;

final class SystemNotificationClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
     
    SystemNotificationClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Logging runs first, so taps from logged-out users are recorded as well.
        SplashActivity.recordActionLog(fragment.getActivity(), "131");
        if(!UserCenterFragment.isLoggedIn())
        {
            LogonHelper.startLogonActivity(fragment.getActivity(), null);
            return;
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), SystemNotification.class);
            fragment.startActivityForResult(intent, 1);
            return;
        }
    }
}
