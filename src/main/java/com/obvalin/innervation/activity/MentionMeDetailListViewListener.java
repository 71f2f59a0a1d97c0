/*
 * Connects the pull gestures of the mention detail XListView to the activity.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.XListView;

final class MentionMeDetailListViewListener implements XListView.XListViewListener {

    final MentionMeDetailActivity activity;

    MentionMeDetailListViewListener(MentionMeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Load-more does nothing here; only pull-to-refresh fetches, through DetailLoadTask.
     */
    @Override
    public final void onLoadMore() {

    }

    @Override
    public final void onRefresh() {
        // Each pull-to-refresh builds and starts a fresh DetailLoadTask.
        activity.new DetailLoadTask().execute();
    }
}
