/*
 * Reacts to a login state check started from the follow button. When the user is logged in, it
 * reloads the company info. Otherwise it opens LogonActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

final class LoginCheckCallback implements ActivityStack.ActivityStateListener {
    LoginCheckCallback(EnterpriseHomeActivity.FollowClickListener ac) {
        this.activity = ac;
    }

    @Override
    public final void onStatusChanged(boolean statusCode) {
        // Nothing happens when ActivityStack reports isUnique for the activity.
        if (!ActivityStack.getInstance().isUnique(activity.activity)) {
            this.activity.activity.dismissProgress();

            if (statusCode) {
                activity.activity.loadCompanyInfo();
            } else {
                activity.activity.dismissProgress();
                Intent i = new Intent(this.activity.activity, LogonActivity.class);
                activity.activity.startActivity(i);
            }
        }
    }

    @Override
    public final void onDone() {

    }

    final EnterpriseHomeActivity.FollowClickListener activity;
}
