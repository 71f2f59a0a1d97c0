package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.AutoLoadMoreListView;

final class LoadMoreDetailListener implements
		AutoLoadMoreListView.OnLoadMoreListener {
	final JobLectureDetailActivity activity;
	LoadMoreDetailListener(JobLectureDetailActivity paramA) {
		this.activity = paramA;
	}

	@Override
	public final void onLoadMore() {
		// loadingMoreComments serves as the in-progress flag. It is set before the thread starts, so
		// repeated triggers are ignored.
		if (!this.activity.loadingMoreComments) {
			this.activity.loadingMoreComments = true;
			new Thread(new LoadMoreDetailTask(this)).start();
		}
	}
}
