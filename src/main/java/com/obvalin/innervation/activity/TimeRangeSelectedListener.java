/*
 * Stores the range picked in the class form's time dialog in practice.begintime and endtime and
 * shows it as begin~end in postTimeView.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.DateDialog;

final class TimeRangeSelectedListener implements DateDialog.DateSelectListener
{
    TimeRangeSelectedListener(OpenTimeRangePickerListener ac)
    {
        this.owner = ac;
    }

    final OpenTimeRangePickerListener owner;

    @Override
    public final void onDateSelected(String begin, String end)
    {
        this.owner.activity.practice.begintime = begin;
        this.owner.activity.practice.endtime = end;
        this.owner.activity.postTimeView.setText(begin + "~" + end);
    }
}
