/*
 * Receives the login check result for InviteFriendActivity. Both callbacks set loggedIn and clear
 * the progress indicator. A positive status reruns onResume, while a negative one opens the login
 * screen through LogonHelper.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class InviteFriendCallback implements ActivityStack.ActivityStateListener {
    final InviteFriendActivity activity;

    InviteFriendCallback(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        this.activity.loggedIn = false;
        this.activity.dismissProgress();
    }

    @Override
    public final void onStatusChanged(boolean isLoggedIn) {
        this.activity.loggedIn = true;
        this.activity.dismissProgress();
        // Calling onResume directly reruns the activity's resume logic without any lifecycle
        // change.
        if (isLoggedIn)
            this.activity.onResume();
        else
            LogonHelper.startLogonActivity(this.activity.currentActivity, null);
    }
}
