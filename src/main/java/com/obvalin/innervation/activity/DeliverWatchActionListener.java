/*
 * Runs after member verification succeeds and opens the screen that matches the action given at
 * construction. "delivery" opens DeliverListActivity and "watch" opens ReadMyResumeActivity, both
 * started from currentActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.view.MemberVerificationView;

final class DeliverWatchActionListener implements MemberVerificationView.VerificationListener {
    final JobDetailsActivity activity;
    private final String action;

    DeliverWatchActionListener(JobDetailsActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onVerified() {
        if ("delivery".equals(this.action)) {
        	Intent inviteIntent = new Intent(this.activity.currentActivity, DeliverListActivity.class);
            this.activity.currentActivity.startActivity(inviteIntent);
        } else if ("watch".equals(this.action)) {
            Intent readMyResumeIntent = new Intent(this.activity.currentActivity, ReadMyResumeActivity.class);
            this.activity.currentActivity.startActivity(readMyResumeIntent);
        }
    }
}
