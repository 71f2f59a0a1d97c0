/*
 * Reacts to a status reported through ActivityStack for the recommended-job screen. When the
 * status is true, it resets paging to 10 and shows the locally held jobs if the date stored under
 * the cache key equals today's yyyy-MM-dd; otherwise it calls loadJobData. When false, it
 * dismisses progress and starts logon with request code 1000.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.RecommendJobManager;

import java.util.List;

final class RecommendJobNetworkListener implements ActivityStack.ActivityStateListener {
	final RecommendJobActivity activity;
	
	RecommendJobNetworkListener(RecommendJobActivity activity) {
		this.activity = activity;
		
	}
	
	@Override
	public void onStatusChanged(boolean newStatus) {
		if (newStatus) {
			activity.pageSize = 10;
			PreferenceStore storage = new PreferenceStore(activity.currentActivity, "sh_innervation");
			String date = storage.getString(RecommendJobManager.getCacheKey());
			String now = DateUtil.formatCurrentTime("yyyy-MM-dd");

			if (now.equals(date)) {
				List<RecommendJobInfo> list = activity.progressHelper.getRecommendJobs(AppConstants.currentUserId);
				activity.totalCount = list.size();
				activity.jobAdapter.setJobs(list);

				// The footer shows only when more jobs exist than the first page of 10; for
				// example, 14 cached jobs show it and 10 hide it.
				if (activity.pageSize < activity.totalCount) {
					activity.jobListView.mFooterView.show();
				} else {
					activity.jobListView.mFooterView.hide();
				}

				// hasMore only records whether any job exists, and it also sets the edit button,
				// which becomes invisible rather than gone when the list is empty.
				if (activity.totalCount > 0) {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.suggestionLayout.setVisibility(View.VISIBLE);
					activity.jobListView.setVisibility(View.VISIBLE);
					activity.hasMore = true;
				} else {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.suggestionLayout.setVisibility(View.GONE);
					activity.jobListView.setVisibility(View.GONE);
					activity.hasMore = false;
				}

				activity.editButton.setVisibility(!activity.hasMore ? View.INVISIBLE : View.VISIBLE);
				activity.dismissProgress();
			} else {
				activity.loadJobData();
			}
		} else {
			activity.dismissProgress();
			LogonHelper.startLogonActivityForResult(activity, 1000);
		}
	}
	
	@Override
	public void onDone() {
		
	}
}
