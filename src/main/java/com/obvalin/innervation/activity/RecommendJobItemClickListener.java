/*
 * Opens job details for a tapped recommended job, first marking it read when needed.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;

final class RecommendJobItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendJobActivity activity;
	
	RecommendJobItemClickListener(RecommendJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The list position is one ahead of the adapter index, so tapping position 3 reads adapter
		// item 2.
		RecommendJobInfo info = (RecommendJobInfo) activity.jobAdapter.getItem(position - 1);
		// Only readstate "0" counts as unread; its adapter index is saved in pendingReadPosition
		// before the update to "1" is sent.
		if (info.readstate != null && "0".equals(info.readstate)) {
			// 0 unread
			activity.pendingReadPosition = position - 1;
			activity.progressHelper.updateReadState(AppConstants.currentUserId, info.id, "1");
		}

		Intent intent = new Intent();

		// istutor "1" goes to FamilyJobDetailsActivity with flag 1; any other value, including
		// null, goes to JobDetailsActivity with the work mode and path "job".
		if ("1".equals(info.istutor)) {
			intent.setClass(activity, FamilyJobDetailsActivity.class);
			intent.putExtra("jobId", info.jobId);
			intent.putExtra("flag", "1");
		} else {
			intent.putExtra("jobId", info.jobId);
			intent.putExtra("jobType", info.workmodecode);
			intent.putExtra("path", "job");
			intent.setClass(activity, JobDetailsActivity.class);
		}

		activity.startActivity(intent);
	}
}
