/*
 * Receives the login result requested by AppListItemClickListener before a campus app link is
 * opened. onDone dismisses AppListActivity's progress; on a logged-in status the stored url is
 * handed to a new PassportTask, otherwise LogonActivity is started.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

final class AppListDownloadLoginCallback implements ActivityStack.ActivityStateListener
{
    final AppListItemClickListener outer;
    private final String url;

    AppListDownloadLoginCallback(AppListItemClickListener listener, final String url)
    {
        this.outer = listener;
        this.url = url;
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
            // PassportTask is an inner class, so it is created through the activity instance.
            outer.outer.activity.new PassportTask().execute(url);
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(outer.outer.activity.currentActivity, LogonActivity.class);
            outer.outer.activity.startActivity(intent);
        }
    }
}
