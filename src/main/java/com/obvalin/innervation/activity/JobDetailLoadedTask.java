/*
 * Applies a loaded CampusJobDetail to CampusJobDetailActivity: the title, the collected flag and
 * the collect button's text and style. It then either starts RecentFairsThread for related jobs
 * or, when a collect action is pending, runs that toggle instead.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.util.ButtonStyleUtil;

final class JobDetailLoadedTask implements Runnable {
		final CampusJobDetailActivity.JobDetailThread holder;
		
		private final CampusJobDetail detail;
		
	JobDetailLoadedTask(CampusJobDetailActivity.JobDetailThread h, CampusJobDetail detail) {
			holder = h;
			this.detail = detail;
		}

		@Override
		public void run() {
			holder.activity.titleBar.setTitle(detail.name);
			// Only iscollect exactly "1" counts as collected; null or any other value reads as not
			// collected.
			holder.activity.collected = "1".equals(detail.iscollect);
			holder.activity.collectButton.setVisibility(View.VISIBLE);
			if (holder.activity.collected) {
				holder.activity.collectButton.setText("已收藏");
				ButtonStyleUtil.setSelectedStyle(
						holder.activity.currentActivity, holder.activity.collectButton, ButtonStyleUtil.Style.FOUR);
			} else {
				holder.activity.collectButton.setText("收藏");
				ButtonStyleUtil.applyStyle(
						holder.activity.currentActivity, holder.activity.collectButton, ButtonStyleUtil.Style.FOUR);
			}
			// With collectPending set, the toggle follows the freshly loaded state: not collected
			// starts CollectFairThread, collected starts CancelCollectTask, and RecentFairsThread
			// is not started here.
			if (!holder.activity.collectPending) {
				holder.activity.new RecentFairsThread(detail, holder.jobId).start();
			} else {
				if (!holder.activity.collected) {
					holder.activity.new CollectFairThread(holder.activity.jobId).start();
				} else {
					holder.activity.new CancelCollectTask().execute();
				}
			}
		}
	}
