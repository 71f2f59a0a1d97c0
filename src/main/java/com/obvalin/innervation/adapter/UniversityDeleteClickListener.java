/*
 * Handles a tap on a custom university's delete icon. It passes the row position it was created
 * with to the adapter's DeleteListener, and does nothing when no listener is set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

/**
 * 用于自定义院校的"删除"操作监听事件
 * 
 */
final class UniversityDeleteClickListener implements View.OnClickListener {
    final CustomUniversityAdapter adapter;
    private final int position;

    UniversityDeleteClickListener(CustomUniversityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so a listener set after binding is still
        // called.
        if (adapter.listener != null) {
            adapter.listener.onDelete(position);
        }
    }
}
