/*
 * Dialog button handler that closes the dialog and then calls follow(false) on the enterprise home
 * activity held by the given FollowClickListener.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ConfirmUnsubscribeListener implements DialogInterface.OnClickListener {
    ConfirmUnsubscribeListener(EnterpriseHomeActivity.FollowClickListener ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.activity.follow(false);
    }

    final EnterpriseHomeActivity.FollowClickListener activity;
}
