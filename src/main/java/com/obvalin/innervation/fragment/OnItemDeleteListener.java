/*
 * Adapter delete callback that always keeps at least one school in localList.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.adapter.CustomUniversityAdapter;

/**
 * Removes a school from the list, unless it is the last one.
 */
final class OnItemDeleteListener implements CustomUniversityAdapter.DeleteListener {
    final CustomizedResultFragment fragment;

    OnItemDeleteListener(CustomizedResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see com.obvalin.innervation.adapter.CustomUniversityAdapter.DeleteListener#onDelete(int)
     */
    @Override
    public void onDelete(int position) {
        // For example, with two schools a delete at position 1 leaves one, and a later delete on
        // that single entry goes to showDeleteDialog instead.
        if (fragment.localList.size() > 1) {
            // position must be a valid index into localList, as supplied by the adapter.
            fragment.localList.remove(position);
            fragment.resultAdapter.notifyDataSetChanged();
            fragment.refreshResultView();

        } else {
            fragment.showDeleteDialog();
        }
    }
}
