/*
 * Success path of CollectFairThread: marks the job collected, shows a short confirmation toast,
 * gives the collect button its selected label and FOUR style, and dismisses the progress
 * indicator.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.util.ButtonStyleUtil;

final class CollectSuccessTask implements Runnable {
		final CampusJobDetailActivity.CollectFairThread holder;
		
		
		
	CollectSuccessTask(CampusJobDetailActivity.CollectFairThread h) {
			holder = h;
		}

		@Override
		public void run() {
			// Set first so the next tap on the collect button, which reads collected, sends
			// CancelCollectTask.
			holder.activity.collected = true;
			Toast.makeText(holder.activity.currentActivity, "成功收藏该招聘会", Toast.LENGTH_SHORT)
					.show();
			holder.activity.collectButton.setText("已收藏");
			ButtonStyleUtil.setSelectedStyle(
					holder.activity.currentActivity, holder.activity.collectButton, ButtonStyleUtil.Style.FOUR);
			holder.activity.dismissProgress();
		}
	}
