/*
 * Collect handler for job details. A logged-in user runs DetailsTask with code 1 directly; an
 * anonymous user gets "collect" stored as the pending action and a login check started with the
 * activity as its callback.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

/**
 * 收藏职位
 */
final class JobCollectClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    JobCollectClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // A null or empty currentUserId counts as not logged in.
        if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
            activity.action = "";
            activity.showLoading();
            // DetailsTask(1) runs at once when logged in. Otherwise "collect" is remembered and
            // the login check runs first.
            activity.new DetailsTask(1).execute();
        } else {
            activity.action = "collect";
            // Loading is shown in both branches before the task or check begins.
            activity.showLoading();
            activity.logonHelper = new LogonHelper();
            activity.logonHelper.checkLoginState(activity.currentActivity, activity);
        }
    }
}
