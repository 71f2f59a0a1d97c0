/*
 * Opens ShareFriendsActivity from the user center, passing the title "share with friends" and the
 * share type "type_share_friends", using currentActivity as the intent context.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class UserCenterShareClickListener implements OnClickListener {

    final UserCenterActivity activity;

    UserCenterShareClickListener(UserCenterActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity.currentActivity, ShareFriendsActivity.class);
        intent.putExtra("title", "分享给好友");
        intent.putExtra("shareType", "type_share_friends");
        activity.startActivity(intent);
    }

}
