/*
 * After member verification succeeds, it redraws the delivery list through its adapter and sets
 * listChanged, a field read through the class name rather than this instance.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.MemberVerificationView;

final class DeliverListDataChangeListener implements
        MemberVerificationView.VerificationListener {
    final DeliverListActivity activity;

    DeliverListDataChangeListener(DeliverListActivity deliverlistactivity) {
        super();
        activity = deliverlistactivity;
    }

    @Override
    public final void onVerified() {
        activity.deliverAdapter.notifyDataSetChanged();
        DeliverListActivity.listChanged = true;
    }
}
