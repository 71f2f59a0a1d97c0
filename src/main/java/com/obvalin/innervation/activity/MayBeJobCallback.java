/*
 * Handles the reply for related jobs on the job details screen. The related-job layout is hidden
 * first. The groups are passed to showMaybeJobs only for a success code with a body, a positive
 * total and non-null jobgroups. Every other reply leaves the layout hidden.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.MayBeJobParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class MayBeJobCallback extends AjaxCallback {
    final JobDetailsActivity activity;

    MayBeJobCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(String url, Object json, AjaxStatus status) {
        JSONObject jsonObject = (JSONObject) json;
        // The callback returns at once when ActivityStack.isUnique reports true for this activity,
        // before any flag or view is touched.
        if (ActivityStack.getInstance().isUnique(activity))
            return;
        this.activity.loadingFlag = true;
        this.activity.dismissProgress();
        // Hiding the layout first means it ends up visible only if showMaybeJobs makes it so for
        // this reply.
        if (this.activity.maybeJobLayout.getVisibility() != View.GONE)
            this.activity.maybeJobLayout.setVisibility(View.GONE);

        if (jsonObject != null) {
            System.out.println(jsonObject.toString());
            MayBeJobParser parser = new MayBeJobParser(jsonObject);
            if ("2000".equals(parser.getResponse().mHeader.respCode)
                    && (parser.getResponse().mBody != null)) {
                // A total of 0 skips showMaybeJobs even when jobgroups is present.
                if (parser.getResponse().mBody.total > 0
                        && null != parser.getResponse().mBody.jobgroups) {
                    JobDetailsActivity.showMaybeJobs(activity,
                            parser.getResponse().mBody.jobgroups);
                }
            } else {
                TextUtils.isEmpty(parser.getResponse().mHeader.respDesc);
            }
        } else {
            System.out.println(status.getMessage());
        }
        
    	
    }
    
}
