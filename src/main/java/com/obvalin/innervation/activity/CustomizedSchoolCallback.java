/*
 * Handles the server reply listing customized universities, but only while the activity is alive.
 * A reply with header code "2000" and a body stores the list in networkList, merges the selection
 * and turns on isLocalMode. A null reply shows a network error toast. The progress dialog is
 * closed at the end, except when the second liveness check returns early.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.innervation.parser.CustomizedSchoolParser;
import com.obvalin.innervation.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONObject;

final class CustomizedSchoolCallback extends AjaxCallback {
    final CustomizedSchoolActivity activity;

    CustomizedSchoolCallback(CustomizedSchoolActivity customizedschoolactivity) {
        super();
        activity = customizedschoolactivity;
    }

    @Override
    public final void callback(String s, Object obj, AjaxStatus ajaxstatus) {
        JSONObject jSONObject = (JSONObject) obj;
        if (ViewUtils.isActivityAlive(activity.currentActivity)) {
            if (jSONObject != null) {
                System.out.println(jSONObject.toString());
                CustomizedSchoolParser customizedSchoolParser = new CustomizedSchoolParser(
                        jSONObject);
                // A reply with any other code, or with no body, changes no state but still closes
                // the progress dialog.
                if ("2000".equals(customizedSchoolParser.getResponse().mHeader.respCode)
                        && customizedSchoolParser.getResponse().mBody != null) {
                    // Liveness is checked again after parsing; returning here also skips
                    // dismissProgress.
                    if (ViewUtils.isActivityDead(activity.currentActivity))
                        return;
                    // A missing list becomes an empty one, and mergeSelection is not called
                    // in that case.
                    if (customizedSchoolParser
                            .getResponse().mBody.universityList != null) {
                        activity.networkList = customizedSchoolParser
                                .getResponse().mBody.universityList;
                        activity.mergeSelection();
                    } else
                        activity.networkList = new ArrayList<CustomUniversityInfo>();
                    // With the server list in, the confirm and back handlers work as in local mode.
                    activity.isLocalMode = true;
                }
            } else {
                activity.showToastRes(R.string.network_error);
            }
            activity.dismissProgress();
        }
    }
}
