/*
 * Handles the reply to marking one message type of an enterprise as read. On respCode "2000", it
 * sets subType to "0" on every cached unread count entry whose subType equals that type. It does
 * not redraw the counts.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.model.EntMsgNotReadCountObject;
import com.obvalin.innervation.parser.SubscribeEnpParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class SetReadCallback extends AjaxCallback<JSONObject> {
    SetReadCallback(EnterpriseHomeActivity ac, int entType) {
        this.activity = ac;
        // The type is kept as an int and turned into a string for comparison, so type 3 matches
        // only the subType "3".
        this.type = entType;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        if (!ActivityStack.getInstance().isUnique(activity)) {
            activity.dismissProgress();

            if (json != null) {
                System.out.println(json.toString());
                SubscribeEnpParser parser = new SubscribeEnpParser(
                        json);

                // Non-success replies change nothing, whether or not they carry a description.
                if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                    if (activity.unreadCounts != null) {
                        for (EntMsgNotReadCountObject notReadCountObject : activity.unreadCounts) {
                            // Entries are changed in place, so the cached list held by the
                            // activity reflects the read state at once.
                            if (String.valueOf(type).equals(
                                    notReadCountObject.subType)) {
                                notReadCountObject.subType = "0";
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                }
            } else {
                System.out.println("设置已读失败：" + status.getMessage());
            }
        }
    }

    final EnterpriseHomeActivity activity;
    private final int type;
}
