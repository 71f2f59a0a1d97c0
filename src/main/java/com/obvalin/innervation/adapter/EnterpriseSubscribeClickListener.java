/*
 * Reports a tap on the subscribe button to the adapter's item listener as action 1, with the row
 * position captured at bind time; nothing happens while no listener is set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

final class EnterpriseSubscribeClickListener implements View.OnClickListener {
    EnterpriseSubscribeClickListener(EnterpriseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemAction(this.position, 1);
        }
    }

    private final EnterpriseListAdapter adapter;
    private final int position;
}
