/*
 * Builds a MemberVerificationView for the membership activity and resets it. The view is wired to
 * a MembershipDescribeDialogCallback, which reaches the activity through this runnable.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.MemberVerificationView;

final class MembershipDescribeDialogRunnable implements Runnable {

    final MembershipDescribeActivity activity;

    MembershipDescribeDialogRunnable(MembershipDescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MemberVerificationView mvv;
        // The view is held only in a local variable, so results come back only through the
        // callback.
        mvv = new MemberVerificationView(activity.currentActivity, new MembershipDescribeDialogCallback((this)));

        mvv.reset();
    }
}
