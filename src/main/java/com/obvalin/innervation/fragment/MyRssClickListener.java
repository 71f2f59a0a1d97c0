/*
 * Click handler that logs action code 125 and opens MyRssActivity with request code 1 for a
 * logged-in user; a logged-out user goes through LogonHelper.startLogonActivity with null instead
 * of the for-result variant used by the collect and deliver handlers.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.MyRssActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class MyRssClickListener
    implements View.OnClickListener
{
	final UserCenterFragment fragment;
     
    MyRssClickListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public final void onClick(View view)
    {
        SplashActivity.recordActionLog(fragment.getActivity(), "125");
        if(!UserCenterFragment.isLoggedIn())
        {
            LogonHelper.startLogonActivity(fragment.getActivity(), null);
            return;
        } else
        {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MyRssActivity.class);
            fragment.startActivityForResult(intent, 1);
            return;
        }
    }
}
