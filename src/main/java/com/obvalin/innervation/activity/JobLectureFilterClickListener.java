package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Each click toggles the filter through the activity's static helper.
 */
final class JobLectureFilterClickListener implements View.OnClickListener {
    final JobLectureActivity activity;

    JobLectureFilterClickListener(JobLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JobLectureActivity.toggleFilter(activity);
    }
}
