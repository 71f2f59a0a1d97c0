/*
 * Completes a like that had to wait for login. onDone dismisses AppListActivity's progress; when
 * the status reports a login, a PraiseTask runs for the saved row position and layout, otherwise
 * LogonActivity is started.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.obvalin.innervation.util.ActivityStack;

import java.util.Map;

final class AppListLikeLoginCallback implements ActivityStack.ActivityStateListener
{
    private final RelativeLayout layout;
    final AppListLikeClickListener outer;
    private final int position;

    AppListLikeLoginCallback(AppListLikeClickListener listener, int position, final RelativeLayout layout)
    {
        this.outer = listener;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public final void onDone()
    {
        outer.outer.activity.dismissProgress();
    }

    @Override
    public final void onStatusChanged(boolean loggedIn)
    {
        if (loggedIn)
        {
        	// The item is read again from the adapter at the saved position, so the id used is
        	// whatever that position holds when login completes.
        	outer.outer.activity.new PraiseTask(((Map<String, Object>)outer.outer.getItem(position)).get("id").toString(), layout).execute();
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(outer.outer.activity.currentActivity, LogonActivity.class);
            outer.outer.activity.startActivity(intent);
        }
    }
}
