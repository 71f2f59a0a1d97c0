/*
 * Runs when the user confirms logout in settings. It clears the stored user id and the
 * login-related preferences, then resets the shared counters in AppConstants and the cached
 * HomeFragment user. It also zeroes the settings list badge. Finally it reloads the settings data
 * and the login text before dismissing the dialog and cancelling a notification.
 */
package com.obvalin.innervation.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.util.PreferenceStore;

final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;
    LogoutConfirmListener(SettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        // The current user id is itself the key being removed, so this removal must run before
        // currentUserId is set to an empty string further down.
        SharedPreferences sp = activity.currentActivity.getSharedPreferences("key_activate_invite", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.remove(AppConstants.currentUserId);
        editor.apply();
        PreferenceStore preferencestore = new PreferenceStore(activity, "sh_innervation");
        preferencestore.saveString("suggestion", "");
        // Auto-login is turned off here so the next launch does not sign the user back in.
        preferencestore.saveBoolean(AppConstants.autoLoginKey, false);
        AppConstants.currentUserId = "";
        preferencestore.remove(AppConstants.userIdKey);
        preferencestore.remove("current_city");
        preferencestore.remove(AppConstants.mentionCountKey);
        AppConstants.replyCount = 0;
        Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
        HomeFragment.userInfo = new UserInfo();
        activity.adapter.setBadge("0");
        activity.adapter.notifyDataSetChanged();
        SettingActivity.markReturnToUserCenter(activity);
        AppConstants.sysMsgCount = null;
        AppConstants.replyCount = 0;
        (new PreferenceStore(activity.currentActivity, "sh_innervation")).clearSearchResultIds();
        PreferenceStore preferencestore1 = new PreferenceStore(activity.currentActivity);
        preferencestore1.saveRecordLogout("user_logout");
        preferencestore1.remove("key_theme");
        // Data and login text are refreshed only after every session value has been cleared, so
        // they reflect the logged-out state.
        activity.onLoadData();
        activity.updateLogonText();
        dialog.dismiss();
        ((NotificationManager)activity.getSystemService("notification")).cancel(4);
    }
}
