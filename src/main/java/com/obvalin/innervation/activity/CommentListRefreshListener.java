/*
 * Drives pull-to-refresh and load-more on the comment list by setting the activity's paging fields
 * before reloading or starting a CommentLoadTask.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.XListView;

final class CommentListRefreshListener implements XListView.XListViewListener {
	final ReadCommentActivity activity;
	
	CommentListRefreshListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A refresh that arrives while one is still running is ignored; a new refresh resets
		// pageSize to 20.
		if (activity.refreshing) {
			return;
		}
		
		activity.pageSize = 20;
		activity.reloadComments();
	}

	@Override
	public void onLoadMore() {
		if (activity.commentAdapter.getNormalCommentCount() < activity.commentCount) {
			// With 40 normal comments loaded, pageIndex becomes 41 and pageSize 61; nothing runs
			// once all commentCount comments are loaded.
			activity.pageIndex = activity.commentAdapter.getNormalCommentCount() + 1;
			activity.pageSize = activity.pageIndex + 20;
			activity.new CommentLoadTask(false).execute();
		}
	}
}
