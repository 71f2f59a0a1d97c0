/*
 * Opens a date picker titled for choosing when a certificate was obtained, with DateSelectListener
 * receiving the choice. First it prepares a calendar from the practice's begintime, parsed as
 * yyyy-MM-dd in the default locale, or from the current date when begintime is null.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

final class DatePickerClickListener implements View.OnClickListener {
	final AddCertificateActivity activity;
	DatePickerClickListener(AddCertificateActivity paramAddCertificateActivity) {
		this.activity = paramAddCertificateActivity;
	}

	@Override
	public final void onClick(View v) {
		
		 final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

		 GregorianCalendar gCalendar = new GregorianCalendar();
		  if(activity.practice.begintime != null){
			   try {
				   // A begintime that does not parse is only logged, and the calendar keeps the
				   // current time it was created with.
				   gCalendar.setTime(sdf.parse(activity.practice.begintime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		  }else{
			  gCalendar.setTime(new Date());
		  }
		  final DatePickerDialog dialog = new DatePickerDialog(this.activity.currentActivity,new DateSelectListener(this));
		  dialog.setTitle("请选择获得时间");
		  dialog.dialog.show();
	}
	
}
