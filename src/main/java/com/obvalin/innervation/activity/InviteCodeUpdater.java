/*
 * Runs on the UI thread after InviteCodeThread. It closes the progress dialog and styles the
 * invite button by whether a user and a code are present. It then performs the action the activity
 * queued in pendingAction.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.obvalin.innervation.session.AppConstants;

final class InviteCodeUpdater implements Runnable {
    final InviteCodeThread updaterThread;

    InviteCodeUpdater(InviteCodeThread inviteCodeThread) {
        this.updaterThread = inviteCodeThread;
    }

    @Override
    public final void run() {
        updaterThread.activity.currentActivity.dismissProgress();

        // With no logged-in user or no code the button keeps a centered white prompt; otherwise it
        // shows the code left-aligned in black on a transparent background.
        if (TextUtils.isEmpty(AppConstants.currentUserId)
                || TextUtils.isEmpty(updaterThread.activity.inviteCode)) {
            updaterThread.activity.inviteCodeButton.setText("查看我的邀请码");
            updaterThread.activity.inviteCodeButton
                    .setGravity(android.view.Gravity.CENTER);
            updaterThread.activity.inviteCodeButton
                    .setTextColor(android.graphics.Color.WHITE);
        } else {
            updaterThread.activity.inviteCodeButton.setText("我的邀请码："
                    + updaterThread.activity.inviteCode);
            updaterThread.activity.inviteCodeButton
                    .setBackgroundColor(updaterThread.activity.getResources()
                            .getColor(android.R.color.transparent));
            updaterThread.activity.inviteCodeButton
                    .setGravity(android.view.Gravity.LEFT);
            updaterThread.activity.inviteCodeButton
                    .setTextColor(android.graphics.Color.BLACK);
        }

        // Action 2 opens the share screen, but only when a code was fetched; action 1 opens the
        // invite record screen whether or not there is a code.
        if (updaterThread.activity.pendingAction == 2) {
            if (!TextUtils.isEmpty(updaterThread.activity.inviteCode)) {
                Intent intent = new Intent(updaterThread.activity,
                        ShareFriendsActivity.class);
                intent.putExtra("inviteCode", updaterThread.activity.inviteCode);
                intent.putExtra("title", "邀请好友");
                intent.putExtra("shareType", "type_invite_friends");
                updaterThread.activity.startActivity(intent);
            }
        } else if (updaterThread.activity.pendingAction == 1) {
            // 跳转邀请记录页面。
            Intent intent = new Intent(updaterThread.activity,
                    InviteRecordActivity.class);

            updaterThread.activity.startActivity(intent);
        }
        // Reset to -1 so a later fetch doesn't repeat the same navigation.
        updaterThread.activity.pendingAction = -1;
    }
}
