/*
 * Handles the reply to a double-choose membership query parsed by IsDoubleMemberParser. A success
 * code with isMember "1" shows loading and starts JobDetailRunnable mode 1. Any other success
 * reply opens the join-member dialog, and failures show a toast.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.IsDoubleMemberParser;

import org.json.JSONObject;

final class IsDoubleMemberCallback extends AjaxCallback {
    final JobDetailsActivity activity;

    IsDoubleMemberCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(String url, Object json, AjaxStatus status) {
        JSONObject jsonObject = (JSONObject) json;
        // Progress is dismissed before any branch, so every outcome, including a null reply,
        // clears it.
        activity.dismissProgress();
        if (jsonObject != null) {
            System.out.println(jsonObject.toString());
            IsDoubleMemberParser parser = new IsDoubleMemberParser(jsonObject);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                // The body is cast to MyResponseBody to read isMember; a success code with a null
                // body takes the join-dialog branch.
                if ((parser.getResponse().mBody != null)
                        && "1".equals(((IsDoubleMemberParser.MyResponseBody) parser.getResponse().mBody).isMember)) {

                    activity.showLoading();
                    new Thread(activity.new JobDetailRunnable(1)).start();

                    String tag = activity.tag;
                } else {
                    JobDetailsActivity.showJoinMemberDialog(activity);
                } 
            } else if (TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, parser.getResponse().mHeader.respDesc,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null reply gets the network error toast, and the status message is printed.
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }
}
