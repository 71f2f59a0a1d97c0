/*
 * Confirm handler of the date range dialog. It reads the start and end DatePicker values and, when
 * the start is after the end, shows a short toast and keeps the dialog open. Otherwise it passes
 * both dates as text to the dialog's callback and then dismisses the dialog.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.view.datepicker.DatePicker;

final class DateRangeConfirmListener implements View.OnClickListener {
	final PostTimeDialog dialog;
	private final DatePicker startPicker;
	private final DatePicker endPicker;

	DateRangeConfirmListener(PostTimeDialog dialog, DatePicker startPicker,
			DatePicker endPicker) {
		this.dialog = dialog;
		this.startPicker = startPicker;
		this.endPicker = endPicker;
	}

	@Override
	public final void onClick(View view) {
		// Dates are compared field by field, year, then month, then day, so equal dates pass and
		// only a strictly later start is refused.
		if (startPicker.getYear() > endPicker.getYear()) {
			Toast.makeText(dialog.context, "开始时间不能小于结束时间",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((startPicker.getYear() == endPicker.getYear())
				&& (startPicker.getMonth() > endPicker.getMonth())) {
			Toast.makeText(dialog.context, "开始时间不能小于结束时间",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((startPicker.getYear() == endPicker.getYear())
				&& (startPicker.getMonth() == endPicker.getMonth())
				&& (startPicker.getDay() > endPicker.getDay())) {
			Toast.makeText(dialog.context, "开始时间不能小于结束时间",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Dates are written year.month.day with no zero padding. The picker month is raised by
			// one, so month 0 and day 5 follow the year as ".1.5".
			dialog.callback.onDateSelected(new StringBuilder("")
					.append(startPicker.getYear()).append(".")
					.append(startPicker.getMonth() + 1).append(".")
					.append(startPicker.getDay()).toString(),
					new StringBuilder("").append(endPicker.getYear())
							.append(".").append(endPicker.getMonth() + 1)
							.append(".").append(endPicker.getDay()).toString());
			dialog.dismiss();
			return;
		}
	}
}
