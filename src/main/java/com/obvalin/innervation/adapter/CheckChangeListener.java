/*
 * Records a row's checkbox toggle in the adapter's shared states list, which getView reads back
 * when it redraws the row.
 */
package com.obvalin.innervation.adapter;

import android.widget.CompoundButton;

/**
 Checkbox checked listener
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RecommendJobAdapter adapter;

    private final int position;

    CheckChangeListener(final RecommendJobAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // 3 and 4 are RecommendJobAdapter's STATE_CHECKED and STATE_UNCHECKED; deleteSelected
        // later collects every index left at 3.
        if (isChecked) {
            adapter.states.set(position, 3);
        } else {
            adapter.states.set(position, 4);
        }
    }
}
