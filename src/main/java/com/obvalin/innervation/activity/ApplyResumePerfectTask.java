/*
 * Runnable that hands a loaded ResumePerfect to BatchDeliveryResumeActivity.onResumePerfectLoaded,
 * reaching the activity through the LoadResumeThread holder given at construction.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.ResumePerfect;

final class ApplyResumePerfectTask implements Runnable {
		final BatchDeliveryResumeActivity.LoadResumeThread holder;
		private final ResumePerfect resumePerfect;
		
	ApplyResumePerfectTask(BatchDeliveryResumeActivity.LoadResumeThread h, ResumePerfect res) {
			holder = h;
			resumePerfect = res;
		}

		@Override
		public void run() {
			BatchDeliveryResumeActivity.onResumePerfectLoaded(holder.activity, resumePerfect);
		}
	}
