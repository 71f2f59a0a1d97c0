/*
 * Failure path of JobDetailThread: dismisses the progress indicator, then shows the thread's
 * errorMessage as a short toast.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class JobLoadFailedTask implements Runnable {
	
	final CampusJobDetailActivity.JobDetailThread holder;
	
	JobLoadFailedTask(CampusJobDetailActivity.JobDetailThread h) {
		holder = h;
	}

	@Override
	public void run() {
		holder.activity.dismissProgress();
		Toast.makeText(holder.activity.currentActivity,
				holder.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
