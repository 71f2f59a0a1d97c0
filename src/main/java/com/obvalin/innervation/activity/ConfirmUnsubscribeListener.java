package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ConfirmUnsubscribeListener implements DialogInterface.OnClickListener {
    ConfirmUnsubscribeListener(EnterpriseHomeActivity.FollowClickListener ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        com.obvalin.innervation.activity.EnterpriseHomeActivity.access$700(this.activity.activity, false);
    }

    final EnterpriseHomeActivity.FollowClickListener activity;
}
