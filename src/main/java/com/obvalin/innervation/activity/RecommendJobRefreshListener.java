/*
 * Refreshes and pages the recommended job list. Refresh resets to a page of 10 and, if the stored
 * cache date matches today, rebuilds the list from progressHelper's jobs; otherwise it calls
 * loadJobData, but only while hasLoaded is false. Load-more widens the adapter's visible limit by
 * 10 over data already held, with no new fetch.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.RecommendJobManager;
import com.obvalin.innervation.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class RecommendJobRefreshListener implements XListView.XListViewListener {
	final RecommendJobActivity activity;
	
	RecommendJobRefreshListener(RecommendJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageSize = 10;
		PreferenceStore storage = new PreferenceStore(activity.currentActivity, "sh_innervation");
		String date = storage.getString(RecommendJobManager.getCacheKey());
		String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

		// The comparison is on formatted yyyy-MM-dd strings, so a missing stored date never
		// matches and falls through to the reload branch.
		if (currentDate.equals(date)) {
			List<RecommendJobInfo> list = activity.progressHelper.getRecommendJobs(AppConstants.currentUserId);
			activity.totalCount = list.size();
			activity.jobAdapter.setJobs(list);

			if (activity.pageSize < activity.totalCount) {
				activity.jobListView.mFooterView.show();
			} else {
				activity.jobListView.mFooterView.hide();
			}

			if (activity.totalCount > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.suggestionLayout.setVisibility(View.VISIBLE);
				activity.jobListView.setVisibility(View.VISIBLE);
				activity.editButton.setVisibility(View.VISIBLE);
				activity.hasMore = true;
			} else {
				// An empty list also hides the edit, select-all and cancel buttons, so selection
				// mode cannot be entered.
				activity.suggestionLayout.setVisibility(View.GONE);
				activity.jobListView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.editButton.setVisibility(View.GONE);
				activity.selectAllButton.setVisibility(View.GONE);
				activity.cancelButton.setVisibility(View.GONE);
				activity.hasMore = false;
			}

			activity.jobListView.stopRefresh();
			activity.jobListView.stopLoadMore();
		} else {
			if (!activity.hasLoaded) {
				activity.findViewById(R.id.llemptyresume_recommednjob).setVisibility(View.GONE);
				activity.loadJobData();
			}
		}

		// Every refresh, whichever branch ran, leaves selection mode: select-all and cancel are
		// hidden and editState returns to 1.
		activity.selectAllButton.setVisibility(View.GONE);
		activity.cancelButton.setVisibility(View.GONE);

		activity.editButton.setText("编辑");
		activity.editState = 1;
	}

	@Override
	public void onLoadMore() {
		// For example, with 25 jobs, pageSize goes from 10 to 20 to 30; the footer shows at 20 and
		// hides at 30.
		activity.pageSize += 10;

		activity.jobAdapter.setVisibleLimit(activity.pageSize);

		if (activity.pageSize < activity.totalCount) {
			activity.jobListView.mFooterView.show();
		} else {
			activity.jobListView.mFooterView.hide();
		}

		activity.jobListView.stopLoadMore();
	}
}
