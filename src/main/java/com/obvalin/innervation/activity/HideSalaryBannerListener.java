/*
 * Click handler that sets HighSalaryNewActivity's rssNotice view to GONE, so it also stops taking
 * up layout space.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class HideSalaryBannerListener implements View.OnClickListener {
    final HighSalaryNewActivity activity;

    HideSalaryBannerListener(HighSalaryNewActivity highSalaryNewActivity) {
        this.activity = highSalaryNewActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.rssNotice.setVisibility(View.GONE);
    }
}
