/*
 * Click handler that logs action code 127, sends a logged-out user to
 * LogonHelper.startLogonActivityForResult with request code 1, and otherwise starts
 * DeliverListActivity from the fragment with request code 1.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.DeliverListActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class DeliverListClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
     
    DeliverListClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Logging happens before the login check, so the code is recorded whether or not the user
        // is signed in.
        SplashActivity.recordActionLog(fragment.getActivity(), "127");
        if(!UserCenterFragment.isLoggedIn())
        {
            LogonHelper.startLogonActivityForResult(fragment.getActivity(), 1);
            return;
        } else
        {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), DeliverListActivity.class);
            fragment.startActivityForResult(intent, 1);
            return;
        }
    }
}
