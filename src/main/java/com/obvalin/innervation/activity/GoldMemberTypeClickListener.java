/*
 * Sends every click to LogonActivity's member-type description. The clicked view is never read, so
 * every view this listener is attached to behaves the same.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class GoldMemberTypeClickListener implements View.OnClickListener {
    final LogonActivity activity;

    GoldMemberTypeClickListener(LogonActivity activity) {
        this.activity = activity;
    }

    /**
     * Both member-type labels open the member-type description (showMemberTypeInfo).
     */
    @Override
    public final void onClick(View v) {
        this.activity.showMemberTypeInfo();
    }
}
