/*
 * Wraps a DatePicker in a JobDialog. The dialog's confirm button hands the picker and the dialog
 * to the caller's OnDatePickedListener, then dismisses the dialog. setDate and setTitle forward to
 * the picker and the dialog, and the public fields let callers reach both directly.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.DialogInterface;

import com.obvalin.innervation.view.datepicker.DatePicker;

public final class DatePickerDialog {
    public DatePicker picker;
    OnDatePickedListener callback;
    public JobDialog dialog;

    public DatePickerDialog(Context context, OnDatePickedListener callback) {
        this.picker = new DatePicker(context);
        this.callback = callback;
        this.dialog = new JobDialog(context, this.picker);
        this.dialog.setConfirmButton(new PickerConfirmListener());
    }

    public final void setDate(int year, int month, int day) {
        this.picker.setYear(year);
        this.picker.setMonth(month);
        this.picker.setDay(day);
    }

    public final void setTitle(String title) {
        this.dialog.setTitle(title);
    }

    // 确认选择
    final class PickerConfirmListener implements DialogInterface.OnClickListener {
        PickerConfirmListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The callback runs before dismiss, so it can read the picker's values while the
            // dialog is still open.
            callback.onDatePicked(picker, dialog);
            dialog.dismiss();
        }
    }

    public interface OnDatePickedListener {
        void onDatePicked(DatePicker picker, DialogInterface dialog);
    }
}
