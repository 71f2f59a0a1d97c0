/*
 * Handles the reply to a join-membership request. On success it closes tipDialog, shows loading
 * and starts JobDetailRunnable mode 1. A failure with a message shows it in a toast and in
 * errorMsgView; any other failure shows the network error toast.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.JoinDoubleMemberParser;

import org.json.JSONObject;

final class JoinDoubleMemberCallback extends AjaxCallback {
    final JobDetailsActivity activity;

    JoinDoubleMemberCallback(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(String url, Object json, AjaxStatus status) {
        JSONObject jsonObject = (JSONObject) json;
        // Progress is hidden first, so it clears on success, on a server error and on a null reply
        // alike.
        this.activity.dismissProgress();
        if (jsonObject != null) {
            System.out.println(jsonObject.toString());
            JoinDoubleMemberParser parser = new JoinDoubleMemberParser(jsonObject);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                String tag = this.activity.tag;
                // tipDialog is closed only on success, so after a server error the dialog stays
                // open with the message in errorMsgView.
                this.activity.tipDialog.dismiss();
                this.activity.showLoading();
                new Thread(this.activity.new JobDetailRunnable(1)).start();
            } else if (TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT)
                        .show();
            } else {
                String str = parser.getResponse().mHeader.respDesc;
                Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
                this.activity.errorMsgView.setVisibility(View.VISIBLE);
                this.activity.errorMsgView.setText(str);
            }
        } else {
            Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }

}
