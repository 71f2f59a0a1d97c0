/*
 * Installs a freshly loaded first page of comments on the detail screen. The first comment's count
 * becomes the job's comment total and commentCount, and the title shows only for a non-empty list.
 * The adapter is then set again, pull-to-load is switched by comparing the total with the comments
 * held, and the count label is blanked for zero.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import java.util.ArrayList;

final class UpdateCommentsRunnable implements Runnable {
    final LoadCommentsThread thread;
    private final ArrayList comments;

    UpdateCommentsRunnable(LoadCommentsThread thread, ArrayList comments) {
        this.thread = thread;
        this.comments = comments;
    }

    @Override
    public final void run() {
        // The page replaces the held list instead of extending it; LoadCommentsThread posts only
        // non-empty pages, so get(0) below finds an element.
        this.thread.activity.comments = this.comments;
        try {
            this.thread.activity.jobDetail.commentnum = this.thread.activity.comments.get(0).count;
            JobLectureDetailActivity.markCommentsChanged(this.thread.activity);
            // A non-numeric count stops the block here, leaving commentCount as before, although
            // commentnum and the changed mark are already set.
            this.thread.activity.commentCount = Integer.valueOf(this.thread.activity.comments.get(0).count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (this.thread.activity.comments != null && !this.thread.activity.comments.isEmpty()) {
            this.thread.activity.commentTitleView.setVisibility(View.VISIBLE);
        } else {
            this.thread.activity.commentTitleView.setVisibility(View.GONE);
        }

        this.thread.activity.commentListView.setAdapter(this.thread.activity.commentAdapter);
        if (this.thread.activity.comments != null) {
            // This is the same switch as in AppendCommentsRunnable: a total of 35 with 20 held
            // turns pull-to-load off, and 20 of 20 turns it on.
            if (this.thread.activity.commentCount > this.thread.activity.comments.size()) {
                this.thread.activity.commentListView.setPullLoadEnable(false);
            } else {
                this.thread.activity.commentListView.setPullLoadEnable(true);
            }
        } else {
            this.thread.activity.commentListView.setPullLoadEnable(true);
        }

        // Only the exact string 0 blanks the label; an empty count is shown as it is.
        if ("0".equals(this.thread.activity.jobDetail.commentnum)) {
            this.thread.activity.commentCountView.setText("");
        } else {
            this.thread.activity.commentCountView.setText(this.thread.activity.jobDetail.commentnum);
        }
    }
}
