package com.obvalin.innervation.fragment;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.util.ActivityStack;

/**
 * Reacts to status changes only while HomeFragment is the current page.
 */
final class HomeNetworkListener implements ActivityStack.ActivityStateListener {
    final HomeFragment fragment;

    HomeNetworkListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onStatusChanged(boolean params) {
        if (HomePageActicvity.isCurrentFragment(HomeFragment.class)) {
            ((BaseActivity) fragment.getActivity()).dismissProgress();

            // A true status starts a UserInfoFetcher on a new thread. The progress dialog is
            // dismissed either way.
            if (params) {
                new Thread(fragment.new UserInfoFetcher()).start();
            }
        }
    }
}
