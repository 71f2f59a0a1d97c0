/*
 * Runnable that re-enables CampusJobDetailActivity's collect button via ViewUtils.setEnabled,
 * using the activity held by the given JobDetailThread.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ShowCollectButtonTask implements Runnable {
		final CampusJobDetailActivity.JobDetailThread holder;
		
		
	ShowCollectButtonTask(CampusJobDetailActivity.JobDetailThread h) {
			holder = h;
		}

		@Override
		public void run() {
			ViewUtils.setEnabled(holder.activity.collectButton, true);
		}
	}
