/*
 * Reacts to the result of the login check on the mentions list. Progress is always dismissed; a
 * logged-in user then has mentions loaded, and otherwise LogonActivity opens under request code
 * 1002.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;

final class MentionMeLogonCallback implements ActivityStack.ActivityStateListener {

    final MentionMeActivity activity;

    MentionMeLogonCallback(MentionMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onStatusChanged(boolean logged) {
        activity.dismissProgress();
        if (logged) {
            activity.loadMentions();
        } else {
            Intent localIntent1 = new Intent();
            localIntent1.setClass(activity.currentActivity, LogonActivity.class);
            activity.startActivityForResult(localIntent1, 1002);
        }
    }
}
