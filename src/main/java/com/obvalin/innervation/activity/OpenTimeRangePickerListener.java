/*
 * Opens a PostTimeDialog seeded with the class record's current practice begintime and endtime.
 * TimeRangeSelectedListener writes the chosen range back to that record and to postTimeView.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PostTimeDialog;

final class OpenTimeRangePickerListener implements View.OnClickListener
{
    OpenTimeRangePickerListener(AddClasssActivity ac)
    {
        this.activity = ac;
    }

    final AddClasssActivity activity;

    public final void onClick(View paramView)
    {
        new PostTimeDialog(this.activity.currentActivity, this.activity.practice.begintime,
                this.activity.practice.endtime, new TimeRangeSelectedListener(this),
                "请选择担任时间").show();
    }
}
