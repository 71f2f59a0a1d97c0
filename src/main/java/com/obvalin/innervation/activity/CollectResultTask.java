/*
 * Shows CollectFairThread's errorMessage as a short toast, switches to the collected state for one
 * specific message, and always dismisses the progress indicator last.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.util.ButtonStyleUtil;

final class CollectResultTask implements Runnable {
		final CampusJobDetailActivity.CollectFairThread holder;
		
	CollectResultTask(CampusJobDetailActivity.CollectFairThread h) {
			holder = h;
		}

		@Override
		public void run() {
			Toast.makeText(holder.activity.currentActivity, holder.errorMessage,
					Toast.LENGTH_SHORT).show();
			// This exact server message means the talk is already in the user's collection, so the
			// button is given the same collected state as on success.
			if ("已收藏该宣讲会！".equals(holder.errorMessage)) {
			    holder.activity.collected = true;
			    holder.activity.collectButton.setText("已收藏");
			    ButtonStyleUtil.setSelectedStyle(holder.activity.currentActivity,
						holder.activity.collectButton, ButtonStyleUtil.Style.FOUR);
			}
			holder.activity.dismissProgress();
		}
	}
