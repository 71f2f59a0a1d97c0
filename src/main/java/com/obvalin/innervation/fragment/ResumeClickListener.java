/*
 * Handles a tap on the basic info row. It logs the action, then sends a logged-out user to the
 * logon screen; otherwise it opens MyResumeActivity, but only once hasResume is set.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.MyResumeActivity;
import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.util.LogonHelper;

final class ResumeClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    ResumeClickListener(UserCenterFragment userCenterFragment) {
        owner = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity.recordActionLog(owner.getActivity(), "129");
        if (!UserCenterFragment.isLoggedIn()) {
            LogonHelper.startLogonActivityForResult(owner.getActivity(), 1);
            return;
        }
        if (owner.hasResume) {
            Intent intent = new Intent();
            intent.setClass(owner.getActivity(), MyResumeActivity.class);
            // Request code 0 makes onActivityResult reload user data if the resume or basic info
            // was changed there.
            owner.startActivityForResult(intent, 0);
        }
    }
}
