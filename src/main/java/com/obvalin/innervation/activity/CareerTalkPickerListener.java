/*
 * Forwards the membership status resolved by MemberVipChecker to
 * CareerTalkActivity.handleVipStatus, reaching the activity through the UpgradeClickListener
 * passed at construction.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.MemberVipChecker;

final class CareerTalkPickerListener implements MemberVipChecker.VipCallback {

    final CareerTalkActivity.UpgradeClickListener holder;

    CareerTalkPickerListener(CareerTalkActivity.UpgradeClickListener l) {
        this.holder = l;
    }

    @Override
    public void onVipResolved(String vip) {
        holder.activity.handleVipStatus(vip);
    }
}
