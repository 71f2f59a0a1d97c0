/*
 * Passes the first CampusJob of a RecentFairsThread response to showDetail, together with the held
 * job detail and an empty message.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.ResponseObject;

final class JobListLoadedTask implements Runnable {
	
	final CampusJobDetailActivity.RecentFairsThread holder;
	
	private final ResponseObject response;
	
	JobListLoadedTask(CampusJobDetailActivity.RecentFairsThread h, ResponseObject resp) {
		holder = h;
		response = resp;
	}

	@Override
	public void run() {
		for (int i = 0; i < response.dataList.size() && i < ((CampusJob) response.dataList.get(0)).list.size(); i++) {
			((CampusJob) response.dataList.get(0)).list.get(i);

		}

		// dataList must hold at least one entry and the first must be a CampusJob, or get(0) or
		// the cast throws.
		CampusJobDetailActivity.showDetail(holder.activity, holder.jobDetail, ((CampusJob) response.dataList
				.get(0)), "");
	}

}
