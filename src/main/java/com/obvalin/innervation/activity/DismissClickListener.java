/*
 * Dialog button handler that only closes the dialog; the FollowClickListener it keeps is never
 * read.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(EnterpriseHomeActivity.FollowClickListener ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final EnterpriseHomeActivity.FollowClickListener activity;
}
