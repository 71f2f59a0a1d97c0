/*
 * Merges one page of child jobs into the industry entry at position on the main thread. It always
 * ends the footer's load-more state and clears loadingChildren. Data changes only for a non-null
 * job with a non-empty child list. The list view is updated only when position still equals
 * selectedIndex, because the tab may have changed during the load.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class LoadMoreJobUiUpdate implements Runnable {
	final LoadMoreJobTask task;
	private final IndustryJob job;
	private final int position;
	LoadMoreJobUiUpdate(LoadMoreJobTask paramLoadMoreJobTask,IndustryJob paramJob,int paramInt) {
		task = paramLoadMoreJobTask;
		job = paramJob;
		position = paramInt;
	}
	@Override
	public final void run() {
		task.listener.activity.listView.finishLoadMore();
		
		if ((this.job != null) && (this.job.childList != null) && (!this.job.childList.isEmpty())) {
			task.listener.activity.industryList.get(position).childCount = this.job.childCount;
			
			if (task.listener.activity.industryList.get(position).childList == null) {
				// On this entry's first page, the fetched list itself is adopted rather than
				// appended.
				task.listener.activity.industryList.get(this.position).childList = this.job.childList;
			} else {
				task.listener.activity.industryList.get(this.position).childList.addAll(this.job.childList);
			}
			// advance the paging window by one page
			task.listener.activity.industryList.get(this.position).beginindex = task.listener.activity.industryList.get(this.position).beginindex + 15;
			task.listener.activity.industryList.get(this.position).endindex = task.listener.activity.industryList.get(this.position).endindex + 15;
			if (this.position == task.listener.activity.selectedIndex) {
				try {
					// childCount is a string. For example, 30 loaded jobs with childCount "45"
					// give 30 < 45, and pull loading is set to false; a count that does not parse
					// sets it to true.
					if (task.listener.activity.industryList.get(position).childList.size() < Integer.valueOf(task.listener.activity.industryList.get(this.position).childCount).intValue()) {
						task.listener.activity.listView.setPullLoadEnable(false);
					} else {
						task.listener.activity.listView.setPullLoadEnable(true);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					task.listener.activity.listView.setPullLoadEnable(true);
				}
				
				task.listener.activity.jobAdapter.notifyDataSetChanged();
			}
		}
		
		
		task.listener.activity.loadingChildren = false;
	}
}
