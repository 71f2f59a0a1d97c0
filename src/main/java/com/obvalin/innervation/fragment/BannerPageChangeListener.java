/*
 * Keeps the home banner in step with the pager: each newly selected page updates the fragment's
 * current index and title, then schedules the next automatic switch.
 */
package com.obvalin.innervation.fragment;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.advIndex = position;
        fragment.advTitle.setText(fragment.homeAdvs.get(fragment.advIndex).title);
        fragment.scheduleAdvSwitch();
    }
}
