/*
 * Reacts to the result of the login check on the members web page. The progress indicator is
 * always dismissed; a logged-in user then gets a VipStatusTask for the current user id, and anyone
 * else is sent to LogonActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

final class LookMembersLogonCallback implements ActivityStack.ActivityStateListener {

    final LookMembersByWebActivity activity;

    LookMembersLogonCallback(LookMembersByWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onStatusChanged(boolean logged) {
        activity.dismissProgress();
        if (logged) {
            activity.new VipStatusTask(AppConstants.currentUserId).execute();
        } else {
            Intent localIntent1 = new Intent();
            localIntent1.setClass(activity.currentActivity, LogonActivity.class);
            // Request code 1 identifies this login launch when its result comes back to the
            // activity.
            activity.startActivityForResult(localIntent1, 1);
        }
    }
}
