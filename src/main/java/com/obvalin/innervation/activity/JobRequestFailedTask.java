/*
 * Failure path of RecentFairsThread: shows the job detail with a null job list and the parser's
 * response msg, then toasts the thread's own errorMessage.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class JobRequestFailedTask implements Runnable {
    final CampusJobDetailActivity.RecentFairsThread holder;

    JobRequestFailedTask(CampusJobDetailActivity.RecentFairsThread h) {
        holder = h;
    }

    @Override
    public void run() {
        CampusJobDetailActivity.showDetail(holder.activity, holder.jobDetail, null, holder.parser.mRespObj.msg);
        Toast.makeText(holder.activity.currentActivity, holder.errorMessage, Toast.LENGTH_SHORT)
                .show();
    }
}
