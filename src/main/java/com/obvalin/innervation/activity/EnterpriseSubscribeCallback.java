/*
 * Handles the JSON reply to a subscribe request for one row of the enterprise list. On success it
 * marks the row as subscribed and refreshes the adapter; otherwise it shows the server description
 * or a network error toast.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.EnterpriseSubParser;

import org.json.JSONObject;

final class EnterpriseSubscribeCallback extends AjaxCallback<JSONObject> {
    EnterpriseSubscribeCallback(EnterpriseListActivity ac, int position) {
        this.activity = ac;
        this.position = position;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // Runs first, so the loading indicator shown by EnterpriseItemClickListener closes on
        // every path.
        activity.dismissProgress();

        if (json != null) {
            System.out.println(json.toString());
            EnterpriseSubParser enpSubParser = new EnterpriseSubParser(json);
            // Only respCode "2000" counts as success.
            if ("2000".equals(enpSubParser.getResponse().mHeader.respCode)) {
                // The position was captured when the request was sent, so the row is found by
                // index; the list must not be reordered while the request is pending.
                activity.enterprises.get(position).hasSub = "1";
                String str = "position =======  " + position + "mListData.get(position).hasSub = " + activity.enterprises.get(position).hasSub;

                activity.enterpriseAdapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(enpSubParser.getResponse().mHeader.respDesc)) {
                Toast.makeText(activity, enpSubParser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null reply shows the generic error and prints the status message.
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }

    final EnterpriseListActivity activity;
    private final int position;
}
