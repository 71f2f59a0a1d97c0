/*
 * Ends JobStatisticsActivity on any click. finish is called without setting a result, so a caller
 * that is waiting for one receives the default canceled result.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobStatisticsFinishClickListener implements View.OnClickListener {
    final JobStatisticsActivity activity;

    JobStatisticsFinishClickListener(JobStatisticsActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the statistics screen.
     */
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
