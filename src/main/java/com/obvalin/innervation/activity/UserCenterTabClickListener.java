/*
 * Sets the user center's pendingText by the id of the tapped view: the collect row gives "0", the
 * apply row gives "1", and any other view leaves it unchanged. The listener only stores the value;
 * nothing on screen is refreshed here.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.obvalin.innervation.R;

final class UserCenterTabClickListener implements OnClickListener {

    final UserCenterActivity activity;

    UserCenterTabClickListener(UserCenterActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlCollect_usercenter:
                activity.pendingText = "0";
                break;
            case R.id.rlApply_usercenter:
                activity.pendingText = "1";
                break;
            default:
                break;
        }
    }

}
