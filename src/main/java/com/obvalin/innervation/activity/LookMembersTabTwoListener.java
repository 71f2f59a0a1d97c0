/*
 * Selects the second tab: it runs the network monitor's bind check, records sign as 2 and makes
 * upGoldMembers unclickable.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.ViewUtils;

final class LookMembersTabTwoListener implements View.OnClickListener {

    final LookMembersByWebActivity activity;

    LookMembersTabTwoListener(LookMembersByWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.networkMonitor.checkBind();
        // The value 2 marks this tab; the first tab's listener writes 1 instead.
        activity.sign = 2;
        ViewUtils.setClickable(activity.upGoldMembers, false);
    }
}
