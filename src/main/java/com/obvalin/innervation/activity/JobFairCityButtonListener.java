/*
 * Click handler that opens the city picker on JobFairActivity's currentActivity with a new
 * JobFairCityButtonCallback, which reaches the activity back through this listener's field.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.PickerDialog;

/**
 * 打开城市选择框
 */
final class JobFairCityButtonListener implements View.OnClickListener {
    final JobFairActivity activity;

    JobFairCityButtonListener(JobFairActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PickerDialog.showCityPicker(activity.currentActivity, new JobFairCityButtonCallback(this));
    }
}
