/*
 * Writes the date picked in RecordDatePickClickListener's dialog onto finishTimeButton as
 * year-month-day. One is added to getMonth(), so a month value of 0 shows as 1, and no part is
 * zero-padded.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

final class RecordDatePickCallback implements DatePickerDialog.OnDatePickedListener
{
    final RecordDatePickClickListener listener;
    
    RecordDatePickCallback(RecordDatePickClickListener l)
    {
        listener = l;
    }
    
    @Override
    public void onDatePicked(DatePicker datePicker, DialogInterface dialog)
    {
        listener.activity.finishTimeButton.setText(datePicker.getYear() + "-"+ (datePicker.getMonth() + 1) + "-" + datePicker.getDay());
    }
}
