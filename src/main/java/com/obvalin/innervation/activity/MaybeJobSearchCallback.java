/*
 * Handles the similar-job search response for MaybeJobActivity. On a refresh it replaces the list,
 * otherwise it appends a page, and then it decides whether more rows can be loaded. Every response
 * that gets past the isUnique check stamps the refresh time, stops the load-more spinner and
 * dismisses progress before the JSON is examined. The refresh flag is fixed when the callback is
 * built, so each request needs its own instance.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.JobSearchKeySimilarParser;
import com.obvalin.innervation.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class MaybeJobSearchCallback extends AjaxCallback<JSONObject> {

    final MaybeJobActivity activity;

    private final boolean refresh;

    MaybeJobSearchCallback(MaybeJobActivity activity, boolean flag) {
        this.activity = activity;
        this.refresh = flag;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // When ActivityStack reports isUnique for this activity, the list and views are left
        // untouched.
        if (ActivityStack.getInstance().isUnique(activity)) {
            return;
        }
        // Formats the current local time with a 24-hour clock and seconds, for the list's
        // last-refresh label.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String s = simpledateformat.format(new Date());
        activity.jobListView.setRefreshTime(s);
        activity.jobListView.stopLoadMore();
        activity.dismissProgress();
        if (json != null) {
            System.out.println(json.toString());
            JobSearchKeySimilarParser jobSearchKeySimilarParser = new JobSearchKeySimilarParser(
                    json);
            // Success needs respCode "2000" and a non-null body. Any other outcome shows the
            // server's respDesc, or the generic network error when respDesc is empty.
            if ("2000"
                    .equals(jobSearchKeySimilarParser.getResponse().mHeader.respCode)
                    && jobSearchKeySimilarParser.getResponse().mBody != null) {
                // Clearing happens only on refresh, so a load-more page is appended after the rows
                // already shown.
                if (refresh) {
                    activity.jobGroups.clear();
                }
                if (jobSearchKeySimilarParser.getResponse().mBody.jobgroups != null) {
                    activity.jobGroups.addAll(jobSearchKeySimilarParser
                            .getResponse().mBody.jobgroups);
                }
                // Compares the rows held against the server total. Holding 20 of 45 keeps
                // pull-to-load and the footer on, while 45 of 45 turns both off.
                if (activity.jobGroups.size() < jobSearchKeySimilarParser
                        .getResponse().mBody.total) {
                    activity.jobListView.setPullLoadEnable(true);
                    activity.jobListView.footerView.show();
                } else {
                    activity.jobListView.setPullLoadEnable(false);
                    activity.jobListView.footerView.hide();
                }
                activity.adapter
                        .notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(jobSearchKeySimilarParser
                    .getResponse().mHeader.respDesc)) {
                activity.showMessage(
                        jobSearchKeySimilarParser.getResponse().mHeader.respDesc);
            } else {
                activity.showToastRes(R.string.network_error);
            }
        } else {
            // A null JSON means the request itself failed; the status message is printed for
            // debugging.
            activity.showToastRes(R.string.network_error);
            System.out.println(status.getMessage());
        }
    }
}
