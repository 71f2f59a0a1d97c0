/*
 * Holds the LoadResumeThread of a BatchDeliveryResumeActivity. When run, it makes that activity's
 * commit button unclickable through ViewUtils.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class DisableCommitButtonTask implements Runnable {
		final BatchDeliveryResumeActivity.LoadResumeThread holder;
		
		
	DisableCommitButtonTask(BatchDeliveryResumeActivity.LoadResumeThread h) {
			holder = h;
		}

		@Override
		public void run() {
			// Posted from LoadResumeThread; makes the commit button unclickable.
			ViewUtils.setClickable(holder.activity.commitButton, false);
		}
	}
