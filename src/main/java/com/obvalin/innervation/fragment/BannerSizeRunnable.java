/*
 * Sizes the banner container to the full screen width, with a height set by the 640-by-300 ratio.
 */
package com.obvalin.innervation.fragment;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class BannerSizeRunnable implements Runnable {
    final HomeFragment fragment;

    BannerSizeRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // For example, a width of 1080 px gives 1080 / 640 * 300 = 506.25, which truncates to a
        // height of 506 px.
        int wid = dm.widthPixels;
        // 按 640x300 的比例设置横幅高度
        ((RelativeLayout) fragment.advPager.getParent()).setLayoutParams(new LinearLayout.LayoutParams(wid,
                (int) ((wid / 640f) * 300f)));
    }
}
