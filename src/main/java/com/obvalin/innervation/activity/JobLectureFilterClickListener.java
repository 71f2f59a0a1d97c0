package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Each click toggles the subscription through the activity's static helper.
 */
final class JobLectureFilterClickListener implements View.OnClickListener {
    final JobLectureActivity activity;

    JobLectureFilterClickListener(JobLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JobLectureActivity.toggleSubscribe(activity);
    }
}
