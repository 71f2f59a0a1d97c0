/*
 * Background thread that fetches the invite code, stores it on InviteFriendActivity, and then
 * posts InviteCodeUpdater to the UI handler to refresh the views.
 */
package com.obvalin.innervation.activity;

final class InviteCodeThread extends Thread {
    final InviteFriendActivity activity;

    InviteCodeThread(InviteFriendActivity inviteFriendActivity) {
        this.activity = inviteFriendActivity;
    }

    @Override
    public final void run() {
        activity.inviteCode = InviteFriendActivity.fetchInviteCode(activity.currentActivity);
        activity.currentActivity.handler.post(new InviteCodeUpdater(this));
    }
}
