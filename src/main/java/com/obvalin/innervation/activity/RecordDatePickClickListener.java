/*
 * Opens a DatePickerDialog for AddRecordActivity's finish time and sends the picked date to
 * RecordDatePickCallback. The dialog is shown through its dialog field.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.DatePickerDialog;

final class RecordDatePickClickListener implements View.OnClickListener
{
    final AddRecordActivity activity;
    
    RecordDatePickClickListener(AddRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity.currentActivity, new RecordDatePickCallback(this));
        datePickerDialog.dialog.show();
    }
}
