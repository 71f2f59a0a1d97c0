/*
 * Works like DatePickerDialog but around a DatePickerWidget. The JobDialog's confirm button passes
 * the widget and the dialog to the DatePickCallback, then dismisses the dialog. Callers reach the
 * widget and the dialog through the public fields.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.DialogInterface;

import com.obvalin.innervation.view.datepicker.DatePickerWidget;

public final class DatePickerDialogHolder {
    public DatePickerWidget picker;
    DatePickCallback callback;
    public JobDialog dialog;

    public DatePickerDialogHolder(Context context, DatePickCallback callback) {
        this.picker = new DatePickerWidget(context, (byte) 0);
        this.callback = callback;
        this.dialog = new JobDialog(context, this.picker);
        this.dialog.setConfirmButton(new ConfirmClickListener());
    }

    // 确认选择
    final class ConfirmClickListener implements DialogInterface.OnClickListener {
        ConfirmClickListener() {}

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The callback runs first and dismiss second, the same order as in DatePickerDialog.
            callback.onDatePicked(picker, dialog);
            dialog.dismiss();
        }
    }

    public interface DatePickCallback {
        void onDatePicked(DatePickerWidget picker, DialogInterface dialog);
    }
}
