/*
 * Runs on the detail screen's handler after a further page of comments arrives. It ends the list's
 * load-more state, appends a non-empty page, advances the paging window and clears the busy flag.
 * It reaches the activity through the outer task's listener, and loadingMoreComments is reset
 * whether or not a page arrived, so another load may start.
 */
package com.obvalin.innervation.activity;

import java.util.ArrayList;

final class AppendCommentsRunnable implements Runnable {
    final LoadMoreDetailTask outer;
    private final ArrayList comments;

    AppendCommentsRunnable(LoadMoreDetailTask outer, ArrayList comments) {
        this.outer = outer;
        this.comments = comments;
    }

    @Override
    public final void run() {
        // finishLoadMore runs before the page is checked, so the footer leaves its loading state
        // even for a null or empty page.
        this.outer.listener.activity.commentListView.finishLoadMore();

        if (this.comments != null && !this.comments.isEmpty()) {
            try {
                // The total is read from the first comment already held, before the new page is
                // appended; a non-numeric count is printed and leaves commentCount unchanged.
                this.outer.listener.activity.commentCount = Integer.valueOf(this.outer.listener.activity.comments.get(0).count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Both window ends move by one page of 20, so a 21–40 window becomes 41–60.
            this.outer.listener.activity.beginIndex += 20;
            this.outer.listener.activity.endIndex += 20;
            this.outer.listener.activity.comments.addAll(this.comments);
            this.outer.listener.activity.commentAdapter.notifyDataSetChanged();

            if (this.outer.listener.activity.comments != null) {
                // With commentCount 45 and 40 comments held, pull-to-load is switched off; with 40
                // of 40 it is switched on.
                if (this.outer.listener.activity.commentCount > this.outer.listener.activity.comments.size()) {
                    this.outer.listener.activity.commentListView.setPullLoadEnable(false);
                } else {
                    this.outer.listener.activity.commentListView.setPullLoadEnable(true);
                }
            } else {
                this.outer.listener.activity.commentListView.setPullLoadEnable(true);
            }
        }

        this.outer.listener.activity.loadingMoreComments = false;
    }
}
