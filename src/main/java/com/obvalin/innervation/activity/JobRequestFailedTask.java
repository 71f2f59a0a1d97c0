package com.obvalin.innervation.activity;

import android.widget.Toast;

final class JobRequestFailedTask implements Runnable {
    final CampusJobDetailActivity.RegionFairsThread holder;

    JobRequestFailedTask(CampusJobDetailActivity.RegionFairsThread h) {
        holder = h;
    }

    @Override
    public void run() {
        // The result message comes from the parser's response, while the toast shows the thread's
        // own errorMessage.
        holder.activity.applyFairResult(holder.detail, null, holder.parser.mRespObj.msg);
        Toast.makeText(holder.activity.currentActivity, holder.errorMessage, Toast.LENGTH_SHORT)
                .show();
    }
}
