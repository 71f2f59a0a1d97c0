/*
 * Dialog button handler owned by DiffUpdateCallback that goes on without updating. It calls
 * ensurePhoneIfMobile, opens the home page when a welcome version is stored and the welcome screen
 * otherwise, then finishes the activity.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.text.TextUtils;

final class SplashNextClickListener implements OnClickListener {

    final DiffUpdateCallback outer;

    SplashNextClickListener(DiffUpdateCallback outer) { this.outer = outer; }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        outer.activity.ensurePhoneIfMobile();
        String welcomeVersion = outer.activity.preferences
                .getString(SplashActivity.welcomeVersion);
        Intent intent = new Intent();
        // TextUtils.isEmpty is true for null as well as "", so a missing value also leads to
        // WelcomeActivity.
        if (!TextUtils.isEmpty(welcomeVersion)) {
            intent.setClass(outer.activity, HomePageActicvity.class);
        } else {
            intent.setClass(outer.activity, WelcomeActivity.class);
        }
        outer.activity.startActivity(intent);
        outer.activity.finish();
    }

}
