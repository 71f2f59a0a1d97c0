/*
 * Handles the date dialog's confirm button. A start year later than the end year is refused with a
 * toast; otherwise both years go to the dialog's listener as strings and the dialog closes.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.view.datepicker.DatePicker;

/**
 * 时间选择对话框确定按钮点击事件
 */
final class DateDialogConfirmListener implements View.OnClickListener {
    final DateDialog dialog;
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    
    DateDialogConfirmListener(DateDialog dialog2, DatePicker startDatePicker, DatePicker endDatePicker) {
        this.dialog = dialog2;
        this.startPicker = startDatePicker;
        this.endPicker = endDatePicker;
    }

    @Override
    public final void onClick(View v) {
        // Equal years pass, so a period that starts and ends in the same year is accepted.
        if (startPicker.getYear() > endPicker.getYear()) {
            Toast.makeText(this.dialog.context, "入学时间不能大于毕业时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // dialog.listener must not be null. It is called before dismiss, so the system date format
        // is still switched while the listener runs.
        this.dialog.listener.onDateSelected(String.valueOf(startPicker.getYear()), String.valueOf(endPicker.getYear()));
        this.dialog.dismiss();
    }
}
