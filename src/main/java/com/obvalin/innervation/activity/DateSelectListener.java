/*
 * Receives the date chosen in the picker dialog, stores it on the practice record as its begin
 * time and shows the same text in the post-time view.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

final class DateSelectListener implements DatePickerDialog.OnDatePickedListener {
    final DatePickerClickListener activity;

    DateSelectListener(DatePickerClickListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onDatePicked(DatePicker picker, DialogInterface dialog) {
        // One is added to the picker's month and no part is zero-padded, so year 2020, month 2 and
        // day 5 become 2020-3-5.
        this.activity.activity.practice.begintime = new StringBuilder().append(picker.getYear()).append("-").append(picker.getMonth() + 1).append("-").append(picker.getDay()).toString();
        this.activity.activity.postTimeView.setText(this.activity.activity.practice.begintime);
    }
}
