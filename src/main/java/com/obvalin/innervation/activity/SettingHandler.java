/*
 * Routes SettingActivity messages by their what value: msgRefresh starts UserInfoLoader on a new
 * thread, msgUserLoaded calls onLoadData, and msgUserError toasts the String held in obj. Other
 * values are ignored.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message message) {
        if (message.what == activity.msgRefresh) {
            (new Thread(activity.new UserInfoLoader())).start();
        } else if (message.what == activity.msgUserLoaded) {
            activity.onLoadData();
        } else if (message.what == activity.msgUserError) {
            String error = (String) message.obj;
            Toast.makeText(activity.currentActivity, error, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
