/*
 * Turns a date picked in the date picker dialog into year-month-day text, stores it as the begin
 * time of the practice held by the click listener's host, and shows the same text in that host's
 * post time view.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

final class AwardDatePickedListener implements
		DatePickerDialog.OnDatePickedListener {
	final AwardDateClickListener holder;

	AwardDatePickedListener(AwardDateClickListener awarddateclicklistener) {
		super();
		holder = awarddateclicklistener;
	}

	@Override
	public final void onDatePicked(DatePicker datepicker,
			DialogInterface dialoginterface) {
		// The month is stored as getMonth() + 1, and no part is zero-padded, so year 2020,
		// getMonth 2 and day 5 give "2020-3-5".
		holder.host.practice.begintime = (new StringBuilder(
				String.valueOf(datepicker.getYear()))).append("-")
				.append(datepicker.getMonth() + 1).append("-")
				.append(datepicker.getDay()).toString();
		holder.host.postTimeView.setText(holder.host.practice.begintime);
	}
}
