/*
 * Handles the result of the bind check before a membership upgrade. An unbound account starts
 * binding for result with request code 2. A bound one opens the upgrade screen with the members
 * sign, but only while the web activity is alive, and then registers a finish callback there.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ViewUtils;

final class MembershipCallback implements CheckBindManager.BindListener {
    final LookMembersByWebActivity activity;

    MembershipCallback(LookMembersByWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnbound() {
        this.activity.networkMonitor.startBindForResult(2);
    }

    @Override
    public final void onBound() {
        if (ViewUtils.isActivityAlive(this.activity)) {
            final Intent intent = new Intent();
            intent.putExtra("membersSign", this.activity.sign);
            intent.setClass(this.activity, MembershipUpgradeActivity.class);
            this.activity.startActivity(intent);
            // The finish callback is set after startActivity, through a static method of
            // MembershipUpgradeActivity.
            MembershipUpgradeActivity.setFinishCallback(new MembershipUpgradeClickListener(this));
        }
    }
}
