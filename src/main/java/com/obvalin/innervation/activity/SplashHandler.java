/*
 * Moves on from the splash screen when message 5377 arrives; any other message is ignored. If
 * ActivityStack.isUnique is false for the activity, it opens the home page when a welcome version
 * is stored, or the welcome screen otherwise. Either way, the splash activity finishes.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obvalin.innervation.util.ActivityStack;

final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity obj) {
        super();
        activity = obj;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 5377:
            String s = activity.preferences.getString(SplashActivity.welcomeVersion);
            if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
                Intent intent = new Intent();    
                // An empty or missing stored welcomeVersion sends the user through the welcome
                // screen instead of the home page.
                if (!TextUtils.isEmpty(s)) {
                    intent.setClass(activity, HomePageActicvity.class); 
                } else {
                    intent.setClass(activity, WelcomeActivity.class); 
                }
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.finish();
            }
            break;
        default:
            break;
        }
    }
}
