/*
 * Fills the enterprise home screen when the detail load finishes. It decides by the activity's
 * companyInfo, not by the message, and shows the message text only when no company was loaded.
 * Every path then dismisses the progress indicator and enables the follow button again.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ViewUtils;

final class EnterpriseHomeHandler extends Handler {
    EnterpriseHomeHandler(EnterpriseHomeActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void dispatchMessage(Message msg)
    {
        // A non-null companyInfo means the load succeeded, because the loading thread sets it and
        // leaves msg.obj empty on success.
        if (activity.companyInfo != null)
        {
            // Unread counts are requested only when issub is "1", that is, for followed companies.
            if ("1".equals(activity.companyInfo.issub))
                activity.loadUnreadCounts();

            // The logo view is shown only when descriptionurl is not empty; AQuery loads that URL
            // into it, with both of its cache flags set to true.
            if (!TextUtils.isEmpty(activity.companyInfo.descriptionurl))
            {
                activity.logoView.setVisibility(View.VISIBLE);
                AQuery aq = new AQuery(activity);
                aq.id(activity.logoView).image(activity.companyInfo.descriptionurl, true, true);
            }

            activity.titleBar.setTitle(activity.companyInfo.name);
            activity.introText.setText(activity.companyInfo.descrption);
            if (!TextUtils.isEmpty(activity.companyInfo.descrption))
                activity.moreButton.setVisibility(View.VISIBLE);
            // Redraws the follow button from the loaded issub value.
            activity.refreshFollowButton();
        }
        else
        {
            // Falls back to the generic network error text when the failed load left no message
            // text.
            if (msg.obj != null)
                activity.showMessage(msg.obj.toString());
            else
                activity.showToastRes(R.string.network_error);
        }
        activity.dismissProgress();
        ViewUtils.setEnabled(activity.followButton, true);
    }

    final EnterpriseHomeActivity activity;
}
