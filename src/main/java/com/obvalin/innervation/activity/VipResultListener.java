/*
 * Receives the vip state resolved by MemberVipChecker after a successful application in
 * JobDetailsResultHandler. It stores the state on HomeFragment.userInfo, then shows the
 * delivery-success dialog with BatchDeliveryResumeActivity.isVip as its flag.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.util.MemberVipChecker;

final class VipResultListener implements MemberVipChecker.VipCallback
{
    final JobDetailsResultHandler handler;
    
    VipResultListener(JobDetailsResultHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onVipResolved(String vipState)
    {
        // The state is written first, so it is in place before isVip is checked.
        HomeFragment.userInfo.vip = vipState;
        if (BatchDeliveryResumeActivity.isVip())
        {
            this.handler.activity.showDeliverySuccessDialog(this.handler.activity.currentActivity, true);
        } else {
            this.handler.activity.showDeliverySuccessDialog(this.handler.activity.currentActivity, false);
        }
    }
}
