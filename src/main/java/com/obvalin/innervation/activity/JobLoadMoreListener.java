/*
 * Starts a LoadMoreJobTask thread when the list asks for more jobs. loadingChildren is set before
 * the start and cleared by LoadMoreJobUiUpdate, so triggers that arrive while a load runs are
 * dropped.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.AutoLoadMoreListView;

final class JobLoadMoreListener implements
		AutoLoadMoreListView.OnLoadMoreListener {
	final JobLectureActivity activity;
	JobLoadMoreListener(JobLectureActivity paramA) {
		this.activity = paramA;
	}
	@Override
	public final void onLoadMore() {
		if (!this.activity.loadingChildren) {
			this.activity.loadingChildren = true;
			new Thread(new LoadMoreJobTask(this)).start();
		}
	}
}
