/*
 * Click handler that closes InviteFriendActivity by calling finish on it.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class InviteCloseListener implements View.OnClickListener {
    final InviteFriendActivity activity;

    InviteCloseListener(InviteFriendActivity inviteFriendActivity) {
        this.activity = inviteFriendActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
