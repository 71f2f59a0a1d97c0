/*
 * Installs the first page of child jobs for the industry at selectedIndex, replacing the list
 * where LoadMoreJobUiUpdate appends. With a job, it stores the count and list, moves beginindex
 * and endindex on by 15, and gives the list to the adapter. A null job empties the adapter. The
 * progress is dismissed first, and the adapter refreshes in both cases.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJob;

final class RefreshJobUiUpdate implements Runnable {
	final RefreshJobTask task;
	private final IndustryJob job;
	RefreshJobUiUpdate(RefreshJobTask paramRefreshJobTask,IndustryJob paramJob) {
		task = paramRefreshJobTask;
		job = paramJob;
	}
	@Override
	public final void run() {
		task.activity.dismissProgress();
		if (this.job != null) {
			task.activity.industryList.get(task.activity.selectedIndex).childCount = this.job.childCount;
			task.activity.industryList.get(task.activity.selectedIndex).childList = this.job.childList;
			task.activity.industryList.get(task.activity.selectedIndex).beginindex = task.activity.industryList.get(task.activity.selectedIndex).beginindex + 15;
			task.activity.industryList.get(task.activity.selectedIndex).endindex = task.activity.industryList.get(task.activity.selectedIndex).endindex + 15;
			task.activity.jobAdapter.setJobs(task.activity.industryList.get(task.activity.selectedIndex).childList);
			try {
				// For example, 15 jobs with childCount "15" set pull loading to true, as does a
				// count that fails to parse.
				if (task.activity.industryList.get(task.activity.selectedIndex).childList.size() < Integer.valueOf(task.activity.industryList.get(task.activity.selectedIndex).childCount).intValue()) {
					task.activity.listView.setPullLoadEnable(false);
				} else {
					task.activity.listView.setPullLoadEnable(true);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				task.activity.listView.setPullLoadEnable(true);
			}
			
		} else{
			task.activity.jobAdapter.setJobs(null);
		}
		
		task.activity.jobAdapter.notifyDataSetChanged();
	}
}
