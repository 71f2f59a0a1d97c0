/*
 * Completes a share once a text request finishes. Whether the reply arrives through onResult or
 * onMessage, the progress indicator is dismissed and the chosen app is launched, so both paths
 * lead to the same share.
 */
package com.obvalin.innervation.activity;

import android.content.pm.ActivityInfo;

import com.obvalin.innervation.util.TextCallback;

final class ShareAppCallback extends TextCallback {
    private final ActivityInfo activityInfo;
    final ShareFriendsActivity activity;

    ShareAppCallback(ShareFriendsActivity obj, ActivityInfo activityinfo) {
        super();
        activity = obj;
        activityInfo = activityinfo;
    }

    @Override
    public final void onResult(String s) {
        activity.dismissProgress();
        ShareFriendsActivity.shareToTarget(activity, activityInfo);
    }

    @Override
    public final void onMessage(String s) {
        activity.dismissProgress();
        ShareFriendsActivity.shareToTarget(activity, activityInfo);
    }
}
