/*
 * Handles a tap on the settings row. It logs the action, then opens the logon screen for a
 * logged-out user, or SettingActivity otherwise.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.SettingActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class SettingClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    SettingClickListener(UserCenterFragment userCenterFragment) {
        owner = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity.recordActionLog(owner.getActivity(), "133");
        if (!UserCenterFragment.isLoggedIn()) {
            LogonHelper.startLogonActivityForResult(owner.getActivity(), 1);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.getActivity(), SettingActivity.class);
            // With request code 1, onActivityResult sends a user who logged out there to the home
            // tab; otherwise it refreshes counts and user operations.
            owner.startActivityForResult(intent, 1);
        }
    }
}
