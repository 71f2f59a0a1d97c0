/*
 * Opens a date picker for the award date when clicked. It first sets a calendar from the host
 * practice's begintime, read as yyyy-MM-dd, or to today when begintime is null, then hands the
 * picked result to AwardDatePickedListener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

final class AwardDateClickListener implements View.OnClickListener {

	final AddAwardActivity host;
	AwardDateClickListener(AddAwardActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar c = new GregorianCalendar();
		if (host.practice.begintime != null) {
			// If begintime cannot be parsed, only the stack trace is printed, and c keeps the
			// current time that a new GregorianCalendar starts with.
			try {
				c.setTime(sf.parse(host.practice.begintime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			c.setTime(new Date());
		}
		// The picked date is handled by AwardDatePickedListener.
		DatePickerDialog dialog = new DatePickerDialog(host.currentActivity,
				new AwardDatePickedListener(this));
		dialog.setTitle("请选择获得时间");
		dialog.dialog.show();
	}
}
