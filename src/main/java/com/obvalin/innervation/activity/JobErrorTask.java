package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.ResponseObject;

final class JobErrorTask implements Runnable {

    final CampusJobDetailActivity.RegionFairsThread holder;

    private final ResponseObject response;

    JobErrorTask(CampusJobDetailActivity.RegionFairsThread h, ResponseObject resp) {
        holder = h;
        response = resp;
    }

    @Override
    public void run() {
        // A server-side error passes no fair data, with the response's msg as the message.
        holder.activity.applyFairResult(holder.detail, null, response.msg);
    }

}
