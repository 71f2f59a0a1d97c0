/*
 * Receives the top-jobs JSON reply. When its header code is "2000", it stores the parsed job list
 * in fragment.topJobs and asks the fragment to show it.
 */
package com.obvalin.innervation.fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.parser.TopJobsParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class TopJobsCallback extends AjaxCallback {

    TopJobsCallback(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void callback(String url, Object object, AjaxStatus ajaxstatus) {
        JSONObject result = (JSONObject) object;
        // The reply is ignored when ActivityStack reports the host activity as unique.
        if (ActivityStack.getInstance().isUnique((BaseActivity) fragment.getActivity())) {
            return;
        }
        if (result != null) {
            String message = "dev topjobs re===" + result.toString();
            TopJobsParser parser = new TopJobsParser(result);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                // Assigned before showTopJobs runs; OpenJobDetailRunnable later reads this list by
                // index, so row positions must follow its order.
                fragment.topJobs = ((TopJobsParser.MyResponseBody) parser.getResponse().mBody).jobs;
                String sizeMessage = "dev topjobs re size==" + fragment.topJobs.size();
                JobSearchFragment.showTopJobs(fragment);
            }
        }
    }

    final JobSearchFragment fragment;
}
