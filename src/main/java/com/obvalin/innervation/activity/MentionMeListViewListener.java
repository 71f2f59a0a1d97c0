/*
 * Connects the pull gestures of the mentions XListView to the activity.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.XListView;

final class MentionMeListViewListener implements XListView.XListViewListener {

    final MentionMeActivity activity;

    MentionMeListViewListener(MentionMeActivity activity) {
        this.activity = activity;
    }

    /**
     * Load-more does nothing here; only pull-to-refresh fetches, through MentionsLoadTask.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        // Every pull-to-refresh builds and starts a fresh MentionsLoadTask.
        activity.new MentionsLoadTask().execute();
    }
}
