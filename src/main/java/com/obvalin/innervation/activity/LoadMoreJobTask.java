package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class LoadMoreJobTask implements Runnable {
	final JobLoadMoreListener listener;
	LoadMoreJobTask(JobLoadMoreListener paramJobLoadMoreListener) {
		listener = paramJobLoadMoreListener;
	}
	@Override
	public final void run() {
		// Capture the index before the blocking fetch, so the page goes to the industry it was
		// requested for.
		final int i = listener.activity.selectedIndex;
		IndustryJob job = JobLectureActivity.loadChildJobs(listener.activity.currentActivity, listener.activity.industryList.get(i));
		// A null result is posted too, so the footer spinner stops and loadingChildren is cleared.
		listener.activity.handler.post(new LoadMoreJobUiUpdate(this, job, i));
		
	}
}
