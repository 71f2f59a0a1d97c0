/*
 * Loads the per-type unread message counts of a followed company into the enterprise home screen.
 * A "2000" reply that has a message list replaces unreadCounts, redraws the counts and enables the
 * follow button. Every other result is only printed to the console and leaves the screen
 * unchanged.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.EnterpriseHomeNotReadMsgCountParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class NotReadMsgCountCallback extends AjaxCallback<JSONObject> {
    NotReadMsgCountCallback(EnterpriseHomeActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // The reply is ignored when ActivityStack reports isUnique for the activity.
        if (!ActivityStack.getInstance().isUnique(activity)) {
            activity.dismissProgress();

            if (json != null) {
                System.out.println(json.toString());
                EnterpriseHomeNotReadMsgCountParser getNotReadMsgParser = new EnterpriseHomeNotReadMsgCountParser(
                        json);

                // A success code alone is not enough; a reply without a body is handled like a
                // failure.
                if ("2000".equals(getNotReadMsgParser.getResponse().mHeader.respCode)
                        && getNotReadMsgParser.getResponse().mBody != null) {
                    // 判断未读消息
                    if (getNotReadMsgParser.getResponse().mBody.messages != null) {

                        // The whole list is replaced rather than merged, so counts missing from
                        // the reply disappear from the screen.
                        activity.unreadCounts = getNotReadMsgParser.getResponse().mBody.messages;

                        activity.refreshUnreadCounts();

                        // The follow button is enabled again only when counts arrive, not on the
                        // failure paths.
                        ViewUtils.setEnabled(activity.followButton, true);

                    } else {
                        // A successful reply with no message list keeps the previous counts.
                        System.out.println("没有未读消息条数");
                    }

                } else {
                    if (!TextUtils.isEmpty(getNotReadMsgParser.getResponse().mHeader.respDesc)) {
                        System.out.println("获取未读消息条数失败："
                                + getNotReadMsgParser.getResponse().mHeader.respDesc);
                    } else {
                        System.out.println("获取未读消息条数失败");
                    }
                }
            } else {
                System.out.println("获取未读消息条数失败：" + status.getMessage());
            }
        }
    }

    final EnterpriseHomeActivity activity;
}
