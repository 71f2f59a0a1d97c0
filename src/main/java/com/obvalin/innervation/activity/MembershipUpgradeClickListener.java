/*
 * Refreshes VIP status when the upgrade screen reports that it has finished, by running a
 * VipStatusTask for the current user on the activity reached through the holder.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.session.AppConstants;

final class MembershipUpgradeClickListener implements MembershipUpgradeActivity.FinishCallback {

    final MembershipCallback holder;

    MembershipUpgradeClickListener(MembershipCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        holder.activity.new VipStatusTask(AppConstants.currentUserId).execute();
    }
}
