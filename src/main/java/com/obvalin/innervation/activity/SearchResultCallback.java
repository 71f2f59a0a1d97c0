/*
 * Handles the server's reply to a job search. Both replies first restore the condition controls,
 * the focus and the pull-to-refresh state. A result is parsed from XML, each PartjobInfo is copied
 * into a HotJobObject, and on success the list replaces or extends the shown jobs, depending on
 * refresh. The parsed total decides whether more pages can be pulled, and an empty job list swaps
 * in the no-data view. All of this is skipped when isUnique returns true for the activity.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.model.PartjobInfo;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SearchResultParse;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// 搜索结果回调
final class SearchResultCallback extends TextCallback {
    final JobSearchActivity activity;
    private final boolean refresh;

    SearchResultCallback(JobSearchActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(String result) {
        if (!ActivityStack.getInstance().isUnique(activity)) {
            // -1 marks a total that is missing or not numeric; the load-more state is then left as
            // it was.
            int count = -1;
            this.activity.setConditionsClickable(true);
            this.activity.requestFocus();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.activity.listView.setRefreshTime(sdf.format(new Date()));
            this.activity.listView.stopRefresh();
            this.activity.dismissProgress();

            String log = "返回=" + result;

            ArrayList<HotJobObject> list = new ArrayList<HotJobObject>();
            SearchResultParse parse = new SearchResultParse();
            ResponseObject response = ResponseParser.parseXmlText(result, parse);
            // Code 1 means success. Any other code shows the server's message, or a generic
            // network error when that message is empty, and leaves the job list untouched.
            if ("1".equals(response.code)) {
                if (!TextUtils.isEmpty(parse.count)) {
                    try {
                        count = Integer.parseInt(parse.count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.dataList != null) {
                    for (ResponseData data : response.dataList) {
                        // Each item is cast to PartjobInfo, so a reply holding another
                        // ResponseData type throws ClassCastException.
                        PartjobInfo partjobInfo = (PartjobInfo) data;
                        HotJobObject hotJobObject = new HotJobObject();
                        // The two models name fields differently: the city name goes into the
                        // contact address and the update time into the publish time.
                        hotJobObject.entContactAddress = partjobInfo.cityName;
                        hotJobObject.entName = partjobInfo.entname;
                        hotJobObject.entId = partjobInfo.entId;
                        hotJobObject.jobName = partjobInfo.jobname;
                        hotJobObject.maxSalary = partjobInfo.maxsalary;
                        hotJobObject.minSalary = partjobInfo.minsalary;
                        hotJobObject.pubTime = partjobInfo.updatetime;
                        hotJobObject.type = partjobInfo.workmode;
                        hotJobObject.isTutor = partjobInfo.istutor;
                        hotJobObject.jobId = partjobInfo.jobid;
                        hotJobObject.isTop = partjobInfo.istop;
                        list.add(hotJobObject);
                    }
                }
            } else if (!TextUtils.isEmpty(response.msg)) {
                Toast.makeText(this.activity, response.msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }

            if ("1".equals(response.code)) {
                // A refresh clears the old jobs even when the new page is empty, and scrolls back
                // to the top after the adapter update.
                if (refresh) {
                    this.activity.jobs.clear();
                }
                if (!list.isEmpty()) {
                    this.activity.jobs.addAll(list);
                }
                this.activity.jobAdapter.notifyDataSetChanged();
                if (refresh) {
                    this.activity.listView.setSelection(0);
                }
            }

            // With a total of 45, holding 20 jobs allows more pulls and shows the footer; holding
            // 45 or more stops loading and hides it.
            if (count != -1) {
                if (this.activity.jobs.size() < count) {
                    this.activity.listView.setPullLoadEnable(true);
                    this.activity.listView.footerView.show();
                } else {
                    this.activity.listView.setPullLoadEnable(false);
                    this.activity.listView.footerView.hide();
                }
            }

            // This check runs on every reply, failed ones included, so an empty list after a
            // failed first search also shows the no-data view.
            if (this.activity.jobs.isEmpty()) {
                this.activity.listView.setVisibility(View.GONE);
                this.activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.noDataView.setVisibility(View.GONE);
                // Search history is saved only when at least one job is shown.
                this.activity.searchFragment.saveSearchHistory();
            }
        }
    }

    @Override
    public final void onMessage(String result) {
        // A failure keeps the current list, clears the refresh time and shows the given text as a
        // toast.
        if (!ActivityStack.getInstance().isUnique(activity)) {
            this.activity.setConditionsClickable(true);
            this.activity.requestFocus();
            this.activity.dismissProgress();
            this.activity.listView.setRefreshTime("");
            this.activity.listView.stopRefresh();

            Toast.makeText(this.activity.currentActivity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
