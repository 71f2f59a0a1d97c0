/*
 * Reports a tap on an enterprise name to the adapter's item listener as action 0, the same code
 * the logo sends, with the position captured when the row was bound.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

final class EnterpriseNameClickListener implements View.OnClickListener {
    EnterpriseNameClickListener(EnterpriseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemAction(this.position, 0);
        }
    }

    private final EnterpriseListAdapter adapter;
    private final int position;
}
