/*
 * Opens ShareFriendsActivity with a title and share type extra when tapped. Taps are ignored until
 * UserCenterHandler has set dataReady.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.activity.SplashActivity;

final class ShareClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    ShareClickListener(UserCenterFragment userCenterFragment) {
        owner = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        if (owner.dataReady) {
            SplashActivity.recordActionLog(owner.getActivity(), "132");
            Intent intent = new Intent(owner.getActivity(), ShareFriendsActivity.class);// 分享给好友
            intent.putExtra("title", "分享给好友");
            intent.putExtra("shareType", "type_share_friends");
            // Request code 1 makes onActivityResult refresh notification counts and user
            // operations on return for a logged-in user.
            owner.startActivityForResult(intent, 1);
        }
    }
}
