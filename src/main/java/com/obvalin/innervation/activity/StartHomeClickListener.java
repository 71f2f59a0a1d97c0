/*
 * Saves "true" under the key held in SplashActivity.welcomeVersion in the "sh_innervation"
 * preference store, starts HomePageActicvity, then finishes the welcome activity so it leaves the
 * back stack.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.util.PreferenceStore;

/**
 * 最后进入主页
 *
 */
final class StartHomeClickListener implements View.OnClickListener
{
    final WelcomeActivity activity;

    StartHomeClickListener(WelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View v)
    {
        // 跳转進入
        new PreferenceStore(activity.currentActivity, "sh_innervation").saveString(SplashActivity.welcomeVersion, "true");
        Intent intent = new Intent(activity.currentActivity, HomePageActicvity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
