/*
 * Posted to the handler by NewsPaperLoadTask after a code "1" reply. It stores the parser's
 * newspaper list on NewsPaperActivity, hands it to the adapter, refreshes the list and dismisses
 * progress.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.parser.SubscribeListParser;

final class NewsPaperLoadSuccessTask implements Runnable {
	final NewsPaperLoadTask loadTask;
	private final SubscribeListParser parser;

	NewsPaperLoadSuccessTask(NewsPaperLoadTask task, SubscribeListParser listParser) {
		super();
		loadTask = task;
		parser = listParser;
	}

	@Override
	public final void run() {
		// The activity's field is replaced with the parser's list; the parser was built from the
		// previous newsPapers list.
		loadTask.newsPaperActivity.newsPapers = parser.getmNewsPaperList();
		loadTask.newsPaperActivity.adapter.setPapers(loadTask.newsPaperActivity.newsPapers);
		loadTask.newsPaperActivity.adapter.notifyDataSetChanged();
		loadTask.newsPaperActivity.dismissProgress();
	}
}
