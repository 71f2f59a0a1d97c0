/*
 * Applies the server's answer to a career-talk deletion to the grouped list held by
 * MyCareerTalkActivity. On every response that passes the isUnique check, the list view is
 * re-enabled through the activity handler and progress is dismissed before the JSON is read. On
 * respCode "2000" it either clears everything for id "-1", or removes one child and, if that group
 * is left empty, the group too.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.DelMyCareerTalkParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class MyCareerTalkDeleteCallback extends AjaxCallback<JSONObject> {

    final MyCareerTalkActivity activity;

    /**
     * Holds the deleted item's id, or "-1" from the clear dialog; here it is only compared.
     */
    private final String groupId;

    private final int groupPosition;

    private final int childPosition;

    MyCareerTalkDeleteCallback(MyCareerTalkActivity activity, String groupId, int groupPosition, int childPosition) {
        this.activity = activity;
        this.groupId = groupId;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        if (ActivityStack.getInstance().isUnique(activity)) {
            return;
        }
        // Posted rather than run inline, so the list is re-enabled on the handler's thread after
        // this callback returns.
        activity.handler.post(new MyCareerTalkRefreshRunnable(this));

        activity.dismissProgress();
        if (json != null) {
            System.out.println(json.toString());
            DelMyCareerTalkParser delMyCareerTalkParser = new DelMyCareerTalkParser(
                    json);
            if ("2000"
                    .equals(delMyCareerTalkParser.getResponse().mHeader.respCode)) {

                if ("-1".equals(groupId)) {
                    activity.jobs.clear();
                } else {
                    // Positions were captured when the dialog was built, so they assume the list
                    // has not changed since. For example, if group 2 holds one child at index 0,
                    // removing that child empties the group, the group is removed and later groups
                    // shift up by one.
                    activity.jobs
                            .get(this.groupPosition).list
                            .remove(this.childPosition);
                    if (activity.jobs
                            .get(this.groupPosition).list
                            .isEmpty()) {
                        activity.jobs
                                .remove(this.groupPosition);
                    }
                }
                activity.adapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(delMyCareerTalkParser.getResponse().mHeader.respDesc)) {
                // A code other than "2000" shows the server's respDesc when present, and otherwise
                // the generic network error.
                Toast.makeText(activity, delMyCareerTalkParser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A null JSON means the request failed; the status message is printed.
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            System.out.println(status.getMessage());
        }
    }
}
