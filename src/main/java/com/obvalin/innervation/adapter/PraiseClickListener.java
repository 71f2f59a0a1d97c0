/*
 * Handles a tap on a comment's praise count. It blocks repeat taps on currentHolder's praise view,
 * then starts a PraiseTask for the row position it was created with.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.util.ViewUtils;

/**
 * 点赞监听器
 *
 */
final class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int position;

    PraiseClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Made clickable again by CommentHandler once the task reports back.
        ViewUtils.setClickable(adapter.currentHolder.praiseCount, false);
        adapter.new PraiseTask().execute(position);
    }
}
