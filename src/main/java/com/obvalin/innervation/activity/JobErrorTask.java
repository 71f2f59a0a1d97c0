/*
 * Shows the held job detail in CampusJobDetailActivity with a null job list, passing the
 * response's msg to showDetail as its last argument.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.ResponseObject;

final class JobErrorTask implements Runnable {

    final CampusJobDetailActivity.RecentFairsThread holder;

    private final ResponseObject response;

    JobErrorTask(CampusJobDetailActivity.RecentFairsThread h, ResponseObject resp) {
        holder = h;
        response = resp;
    }

    @Override
    public void run() {
        CampusJobDetailActivity.showDetail(holder.activity, holder.jobDetail, null, response.msg);
    }

}
