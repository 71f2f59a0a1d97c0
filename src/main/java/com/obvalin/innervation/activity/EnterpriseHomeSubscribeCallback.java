/*
 * Handles the reply to a follow or unfollow request on the enterprise home screen. On success it
 * toggles companyInfo.issub between "1" and "0", clears or reloads unread counts, shows a
 * confirmation and redraws the follow button. Failures show the server description or a network
 * error.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.SubscribeEnpParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class EnterpriseHomeSubscribeCallback extends AjaxCallback<JSONObject> {
    EnterpriseHomeSubscribeCallback(EnterpriseHomeActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void callback(String url, JSONObject json, AjaxStatus status) {
        // The whole reply is ignored when ActivityStack reports isUnique for the activity, so
        // nothing touches the screen in that case.
        if (!ActivityStack.getInstance().isUnique(activity)) {
            activity.dismissProgress();
            if (json != null) {
                System.out.println(json.toString());
                SubscribeEnpParser enpSubParser = new SubscribeEnpParser(json);
                if ("2000".equals(enpSubParser.getResponse().mHeader.respCode)) {
                    // The reply does not say which request was made, so the current issub value
                    // decides it: "1" means the request was an unfollow, and any other value means
                    // it was a follow.
                    if ("1".equals(activity.companyInfo.issub)) {
                        activity.companyInfo.issub = "0";

                        // After an unfollow, existing counts are cleared and redrawn so the unread
                        // counts go away; null counts are left alone.
                        if (activity.unreadCounts != null) {
                            activity.unreadCounts.clear();
                            activity.refreshUnreadCounts();

                        }

                        activity.showMessage("取消关注成功");
                    } else {
                        activity.companyInfo.issub = "1";
                        activity.showMessage("关注成功");
                        // After a follow, unread counts are fetched again through
                        // NotReadMsgCountCallback.
                        activity.loadUnreadCounts();
                    }
                    activity.refreshFollowButton();
                    // The follow button is enabled again only on success; the error paths leave it
                    // as it is.
                    ViewUtils.setEnabled(activity.followButton, true);
                } else {
                    if (!TextUtils.isEmpty(enpSubParser.getResponse().mHeader.respDesc)) {
                        activity.showMessage(enpSubParser.getResponse().mHeader.respDesc);
                    } else {
                        activity.showToastRes(R.string.network_error);
                    }
                }
            } else {
                activity.showToastRes(R.string.network_error);
                System.out.println(status.getMessage());
            }
        }
    }

    final EnterpriseHomeActivity activity;
}
