package com.obvalin.innervation.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final JobStatisticsActivity activity;

    FinishClickListener2(JobStatisticsActivity activity) {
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
