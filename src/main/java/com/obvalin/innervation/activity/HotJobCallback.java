/*
 * Handles the hot-job list response for HotJobActivity. It stops the pull-to-refresh state, merges
 * the parsed jobs into hotJobs, and sets paging and the title from the reported total. It then
 * switches between the list and the empty view. The addRefresh flag, chosen at construction,
 * decides whether old results are replaced or appended.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.HotJobParser;
import com.obvalin.innervation.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 热招职位列表回调
 */
final class HotJobCallback extends AjaxCallback {
    final HotJobActivity activity;

    HotJobCallback(HotJobActivity hotJobActivity, final boolean addFlag) {
        this.activity = hotJobActivity;
        addRefresh = addFlag;
    }

    /**
     * True replaces hotJobs with this page; false appends it as the next page.
     */
    private final boolean addRefresh;

    @Override
    public final void callback(String url, Object o, AjaxStatus status) {
        JSONObject object = (JSONObject) o;
        // When ActivityStack.isUnique reports true for the activity, the response is dropped
        // without touching its views.
        if (ActivityStack.getInstance().isUnique(activity)) {
            return;
        }
        activity.listView
                .setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date()));
        activity.listView.stopRefresh();
        activity.dismissProgress();
        if (object != null) {
            System.out.println(object.toString());
            HotJobParser jobParser = new HotJobParser(object);

            // Success needs respCode "2000" and a body; otherwise the server's respDesc is shown,
            // or a generic network error if respDesc is empty.
            if ("2000".equals(jobParser
                    .getResponse().mHeader.respCode)
                    && jobParser.getResponse().mBody != null) {

                if (addRefresh) {
                    activity.hotJobs.clear();
                }
                if (jobParser.getResponse().mBody.jobs != null)
                    activity.hotJobs.addAll(jobParser.getResponse().mBody.jobs);
                // More pages are offered while fewer jobs are held than the total: 20 loaded of 35
                // enables pull-load, while 35 of 35 hides the footer.
                if (activity.hotJobs.size() < jobParser.getResponse().mBody.total) {
                    activity.listView.setPullLoadEnable(true);
                    activity.listView.footerView.show();
                } else {
                    activity.listView.setPullLoadEnable(false);
                    activity.listView.footerView.hide();
                }
                activity.adapter.notifyDataSetChanged();
                // Without a company filter the title shows the total, so a total of 35 gives
                // 热招职位35个.
                if (TextUtils.isEmpty(activity.company)) {
                    activity.titleBar.setTitle(String.format("热招职位%d个",
                            jobParser.getResponse().mBody.total));
                } else {
                    activity.titleBar.setTitle(activity.company);
                }
            } else if (!TextUtils.isEmpty(jobParser.getResponse().mHeader.respDesc)) {
                activity.showMessage(jobParser.getResponse().mHeader.respDesc);
            } else {
                activity.showToastRes(R.string.network_error);
            }

        } else {
            // ajax error,网络错误
            activity.showToastRes(R.string.network_error);
            System.out.println(status.getMessage());
        }

        // Runs for every outcome, and hotJobs is cleared only on success, so a failed refresh
        // keeps showing earlier results.
        if (activity.hotJobs.isEmpty()) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
