/*
 * Selects the first tab: it runs the network monitor's bind check, records sign as 1 and makes
 * upWhiteMembers unclickable.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.ViewUtils;

final class LookMembersTabOneListener implements View.OnClickListener {

    final LookMembersByWebActivity activity;

    LookMembersTabOneListener(LookMembersByWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.networkMonitor.checkBind();
        // The value 1 marks this tab; the second tab's listener writes 2 instead.
        activity.sign = 1;
        ViewUtils.setClickable(activity.upWhiteMembers, false);
    }
}
