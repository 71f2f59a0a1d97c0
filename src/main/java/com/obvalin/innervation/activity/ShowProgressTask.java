package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ShowProgressTask implements Runnable {
		final BatchDeliveryResumeActivity.LoadResumeThread holder;
		
		
	ShowProgressTask(BatchDeliveryResumeActivity.LoadResumeThread h) {
			holder = h;
		}

		@Override
		public void run() {
			// Makes the commit button clickable again; the reverse of DisableCommitButtonTask.
			ViewUtils.setClickable(holder.activity.commitButton, true);
		}
	}
