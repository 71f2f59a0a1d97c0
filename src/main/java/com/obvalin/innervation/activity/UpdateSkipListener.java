/*
 * Declines the optional update and continues start-up. ensurePhoneIfMobile runs, then the home
 * page opens if a welcome version is stored, or the welcome screen if not, and the splash activity
 * finishes.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

final class UpdateSkipListener implements android.content.DialogInterface.OnClickListener {
    final SplashUpdateCallback parent;

    UpdateSkipListener(SplashUpdateCallback obj) {
        parent = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.ensurePhoneIfMobile();
        String s1 = parent.activity.preferences.getString(SplashActivity.welcomeVersion);
        Intent intent = new Intent();    
        if (!TextUtils.isEmpty(s1)) {
            intent.setClass(parent.activity, HomePageActicvity.class); 
        } else {
            intent.setClass(parent.activity, WelcomeActivity.class); 
        }
        // SplashHandler and UpdateDownloadConfirmListener make the same destination choice, so
        // changes to it must be kept in step across all three.
        parent.activity.startActivity(intent);
        parent.activity.finish(); 
    }
}
