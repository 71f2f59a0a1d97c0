/*
 * Click handler that logs action code 126, then branches on login state: a logged-out user goes to
 * LogonHelper.startLogonActivityForResult with request code 1, and a logged-in user gets
 * CollectAndRecordActivity started from the fragment with request code 1.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.CollectAndRecordActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class CollectRecordClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
     
    CollectRecordClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The action is logged before the login check, so taps by logged-out users are recorded
        // too.
        SplashActivity.recordActionLog(fragment.getActivity(), "126");
        if(!UserCenterFragment.isLoggedIn())
        {
            LogonHelper.startLogonActivityForResult(fragment.getActivity(), 1);
            return;
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), CollectAndRecordActivity.class);
            fragment.startActivityForResult(intent, 1);
            return;
        }
    }
}
