/*
 * Opens the membership page when the VIP bar is tapped, once dataReady is set. The first tap also
 * hides the members-training marker and saves key_member_rating as 1, so onCreateView no longer
 * shows it.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.BatchDeliveryResumeActivity;
import com.obvalin.innervation.activity.MembershipDescribeActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.PreferenceStore;

final class VipClickListener implements View.OnClickListener {
    final UserCenterFragment owner;
    private final PreferenceStore memberConfig;

    VipClickListener(UserCenterFragment userCenterFragment, PreferenceStore memberConfig) {
        owner = userCenterFragment;
        this.memberConfig = memberConfig;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.dataReady) {
            return;
        }
        SplashActivity.recordActionLog(owner.getActivity(), "128");
        if (owner.membersTrainingHot.getVisibility() == View.VISIBLE) {
            owner.membersTrainingHot.setVisibility(View.GONE);
            memberConfig.saveInt("key_member_rating", 1);
        }
        Intent theIntent = new Intent();

        theIntent.setClass(owner.getActivity(), MembershipDescribeActivity.class);
        theIntent.putExtra("toVipPage", true);

        // The page address passed as html5Url depends on BatchDeliveryResumeActivity.isVip():
        // members get one page and everyone else gets the upgrade page.
        if (BatchDeliveryResumeActivity.isVip()) {
            theIntent.putExtra("html5Url", "http://203.0.113.20/touch/zt/jltq/tq");
        } else {
            theIntent.putExtra("html5Url", "http://203.0.113.20/touch/zt/jltq/upgrade");
        }
        // Request code 3 makes onActivityResult reload user data if the upgrade link is still
        // shown but userInfo now reports vip "2".
        owner.startActivityForResult(theIntent, 3);
    }

}
