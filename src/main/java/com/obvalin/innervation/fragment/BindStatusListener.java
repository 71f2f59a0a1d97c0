/*
 * Shows the phone-binding result from the fragment's CheckBindManager. Both callbacks act only
 * while HomePageActicvity reports UserCenterFragment as current, then set the phone text, whether
 * it can be tapped, and the bound badge.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.HomePageActicvity;
import com.obvalin.innervation.util.CheckBindManager;

final class BindStatusListener implements CheckBindManager.BindListener {
    final UserCenterFragment owner;

    BindStatusListener(UserCenterFragment userCenterFragment) {
        owner = userCenterFragment;
    }

    @Override
    public final void onUnbound() {
        if (HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
            owner.userPhone.setText(R.string.binding_notice);
            // The text stays clickable only while the phone is unbound, so a tap reaches
            // PhoneClickListener and starts binding; onBound turns this off again.
            owner.userPhone.setClickable(true);
            owner.bindUserIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBound() {
        if (HomePageActicvity.isCurrentFragment(UserCenterFragment.class)) {
            owner.userPhone.setText(owner.phoneBinder.phone);
            owner.userPhone.setClickable(false);
            owner.bindUserIcon.setVisibility(View.VISIBLE);
        }
    }

}
