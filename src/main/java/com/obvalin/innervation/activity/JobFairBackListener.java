/*
 * Back-button click handler that finishes JobFairActivity at once, with no confirmation step in
 * between.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 返回按钮监听
 */
final class JobFairBackListener implements View.OnClickListener {
    final JobFairActivity activity;

    JobFairBackListener(JobFairActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
