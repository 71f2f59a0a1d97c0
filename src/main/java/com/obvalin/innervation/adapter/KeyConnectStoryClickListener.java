/*
 * Forwards a click to the adapter's OnItemClickListener, when one is set, with the position
 * rowPositions holds for the clicked view.
 */
package com.obvalin.innervation.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class KeyConnectStoryClickListener implements View.OnClickListener {

    final KeyConnectStoryAdapter adapter;

    KeyConnectStoryClickListener(KeyConnectStoryAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {
            adapter.listener.onItemClick(adapter.rowPositions.get((RelativeLayout) v));
        }
    }
}
