/*
 * Handles the back button on the system notification screen by calling the activity's
 * returnToHome.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SystemNotificationBackClickListener implements OnClickListener {

    final SystemNotification activity;

    SystemNotificationBackClickListener(SystemNotification activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.returnToHome();
    }

}
