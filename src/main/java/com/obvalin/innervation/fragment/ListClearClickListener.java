package com.obvalin.innervation.fragment;

import android.view.View;

/**
 * Leaves the edit mode of the result list.
 */
final class ListClearClickListener implements View.OnClickListener {
    final CustomizedResultFragment fragment;

    ListClearClickListener(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Only the edit mode ends; localList is not changed.
        fragment.resultAdapter.exitEditMode();
    }
}
