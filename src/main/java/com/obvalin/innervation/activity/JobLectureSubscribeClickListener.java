package com.obvalin.innervation.activity;

import android.view.View;

/**
 * Each click toggles the subscription through the activity's static helper.
 */
final class JobLectureSubscribeClickListener implements View.OnClickListener {
    final JobLectureActivity activity;

    JobLectureSubscribeClickListener(JobLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JobLectureActivity.toggleSubscribe(activity);
    }
}
