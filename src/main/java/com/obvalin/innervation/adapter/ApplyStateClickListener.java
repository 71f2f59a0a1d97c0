/*
 * Click handler for the apply-state text in a UserCenterAdapter row; it forwards the tap to the
 * adapter's listener only when one has been set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

final class ApplyStateClickListener implements android.view.View.OnClickListener {

    ApplyStateClickListener(UserCenterAdapter usercenteradapter) {
        super();
        adapter = usercenteradapter;
    }

    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onApplyStateClick();
        }
    }

    final UserCenterAdapter adapter;
}
