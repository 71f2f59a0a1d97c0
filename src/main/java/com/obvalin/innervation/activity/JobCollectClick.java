/*
 * Toggles the collection state of the job shown in CampusJobDetailActivity: logged-out users are
 * sent to the login check, logged-in users get a loading indicator and a collect or cancel
 * request.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class JobCollectClick implements View.OnClickListener {
	
	final CampusJobDetailActivity activity;
	
	JobCollectClick(CampusJobDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// A null or empty user id counts as logged out; no request is sent and no loading is
		// shown.
		if (AppConstants.currentUserId == null
				|| "".equals(AppConstants.currentUserId)) {
			activity.logonHelper = new LogonHelper();
			activity.logonHelper.checkLoginState(activity.currentActivity,
					activity);
			return;
		}
		activity.showLoading();
		// collected picks the direction: true cancels, false collects jobId.
		if (activity.collected) {
			activity.new CancelCollectTask().execute();
		} else {
			activity.new CollectFairThread(activity.jobId).start();
		}
	}
}
