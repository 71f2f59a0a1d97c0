/*
 * Handles the server reply to a career talk submission from CareerTalkPublishActivity. Unless the
 * activity stack check returns early, it re-enables the submit view and parses the JSON with
 * CareerTalkPublishParser. On respCode 2000 it shows a success message and finishes the activity;
 * otherwise it shows the server's description or a network error, then dismisses the progress
 * indicator.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.CareerTalkPublishParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class CareerTalkPublishCallback extends AjaxCallback<JSONObject> {

    final CareerTalkPublishActivity activity;

    CareerTalkPublishCallback(CareerTalkPublishActivity a) {
        activity = a;
    }

    @Override
    public void callback(String url, JSONObject object,
            AjaxStatus status) {
        JSONObject json = object;
        // When isUnique reports true for this activity, the method returns before touching any
        // view, so the submit view stays unclickable and the progress indicator is not dismissed
        // here.
        if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
            return;
        }
        ViewUtils.setClickable(activity.submitView, true);
        if (json != null) {
            System.out.println(json.toString());
            CareerTalkPublishParser parser = new CareerTalkPublishParser(
                    json);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                activity.showMessage("提交成功！");
                activity.finish();
            } else {
                // A null or empty respDesc falls back to the generic network error string, so a
                // failed submission still shows a message.
                if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                    activity.showMessage(parser.getResponse().mHeader.respDesc);
                } else {
                    activity.showMessage(activity.getResources().getString(
                            R.string.network_error));
                }
            }
        } else {
            activity.showMessage(activity.getResources().getString(
                    R.string.network_error));
        }
        activity.dismissProgress();
    }
}
