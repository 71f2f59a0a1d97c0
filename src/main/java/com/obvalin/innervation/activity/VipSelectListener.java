/*
 * Routes BatchDeliveryResumeActivity's commit once membership is resolved: members go on to
 * startPerfectCheck, others get the delivery dialog.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.util.MemberVipChecker;

/**
 * 会员状态查询结果监听
 */
final class VipSelectListener implements MemberVipChecker.VipCallback {
    final BatchDeliveryResumeActivity.CommitClickListener holder;

    VipSelectListener(BatchDeliveryResumeActivity.CommitClickListener l) {
        this.holder = l;
    }

    @Override
    public void onVipResolved(String vip) {
        // The resolved status is written to the static HomeFragment.userInfo before isVip is
        // called.
        HomeFragment.userInfo.vip = vip;
        if (BatchDeliveryResumeActivity.isVip()) {
            holder.activity.startPerfectCheck();
        } else {
            holder.activity.showDeliveryDialog(holder.activity.currentActivity, false);
        }
    }
}
