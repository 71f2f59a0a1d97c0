/*
 * Apply handler for job details. A logged-in user gets the job's contact number dialled; otherwise
 * "apply" is recorded as the pending action and a login check starts with the activity as its
 * callback.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

/**
 * 申请职位：已登录时拨打联系电话，否则先检查登录
 */
final class JobApplyClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    JobApplyClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            // An empty action means nothing is pending.
            activity.action = "";
            // If no job info is loaded, the tap does nothing.
            if(activity.jobInfo != null){
                FamilyJobDetailsActivity.callPhone(activity, activity.jobInfo.linkPhone);
            }
        } else {
            // The action is stored before the login check begins.
            activity.action = "apply";
            activity.showLoading();
            activity.logonHelper = new LogonHelper();
            activity.logonHelper.checkLoginState(activity.currentActivity, activity);
        }
    }
}
