/*
 * Starts the next InviteTask when the auto-load list asks for more, guarded by the activity's
 * hasMore and loading flags.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.AutoLoadMoreListView;

final class LoadMoreListener implements AutoLoadMoreListView.OnLoadMoreListener {
    final InviteRecordActivity.InviteTask owner;

    LoadMoreListener(InviteRecordActivity.InviteTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        if (this.owner.activity.hasMore && !this.owner.activity.loading) {
            // Setting loading before execute stops a repeated onLoadMore from starting a second
            // task while the first runs.
            this.owner.activity.loading = true;
            this.owner.activity.new InviteTask().execute(new Void[0]);
        }
    }
}
