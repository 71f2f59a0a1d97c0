/*
 * Handles the time picked for a career talk. It shows the time through
 * CareerTalkPublishActivity.showTime and stores it in 24-hour H:m:00 form in formValues[5]. When
 * host.dateUnset is true the time is taken as is; otherwise it must not be earlier than now, and a
 * rejected time shows a message and stores nothing. On every path dateUnset is set to true and the
 * dialog is dismissed.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.view.DatePickerDialogHolder;
import com.obvalin.innervation.view.datepicker.DatePickerWidget;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class TimeSelectListener implements DatePickerDialogHolder.DatePickCallback {
	final CareerTalkPublishActivity.TimePickListener host;
	TimeSelectListener(CareerTalkPublishActivity.TimePickListener host) {
		this.host = host;
	}

	@Override
	public void onDatePicked(DatePickerWidget view, DialogInterface dialog) {
		if (host.dateUnset) {
			CareerTalkPublishActivity.showTime(host.outer, view.getTime());
			if (view.is24Hour()) {
				String time = view.getTime();
				host.outer.formValues[5] = time + ":00";
			} else if (!view.isAm()) {
				// In the afternoon, hour 12 stays 12 and other hours gain 12, so hour 3 minute 5
				// gives 15:5:00; minutes are not zero-padded.
				if (view.getHour() == 12) {
					host.outer.formValues[5] = "12:" + view.getMinute() + ":00";
				} else {
					host.outer.formValues[5] = (view.getHour() + 12) + ":" + view.getMinute() + ":00";
				}

			} else {
				host.outer.formValues[5] = view.getHour() + ":" + view.getMinute() + ":00";
			}
		} else {
			// 与当前时间比较
			Calendar c2 = new GregorianCalendar();

			if (view.is24Hour()) {
				// The hour is compared first and the minute only on an equal hour, so a time equal
				// to the current minute is accepted.
				if (view.getHour() < c2.get(Calendar.HOUR_OF_DAY)) {
					host.outer.showMessage("举办时间必须大于当前时间");
				} else if (view.getHour() == c2.get(Calendar.HOUR_OF_DAY)) {
					if (view.getMinute() < c2.get(Calendar.MINUTE)) {
						host.outer.showMessage("举办时间必须大于当前时间");
					} else {
						String time = view.getTime();
						CareerTalkPublishActivity.showTime(host.outer, time);
						host.outer.formValues[5] = time + ":00";
					}
				} else {
					String time = view.getTime();
					CareerTalkPublishActivity.showTime(host.outer, time);
					host.outer.formValues[5] = time + ":00";
				}
			} else {
				// b is true when the picked time is in the morning.
				boolean b = view.isAm();
				// 当前时间是否为上午
				boolean nowIsAm;
				if (c2.get(Calendar.AM_PM) == Calendar.AM) {
					nowIsAm = true;
				} else {
					nowIsAm = false;
				}
				boolean accepted = false;
				// If it is now morning and the pick is in the afternoon, the pick is always later,
				// so it is accepted without comparing numbers.
				if (nowIsAm && !b) {
					CareerTalkPublishActivity.showTime(host.outer, view.getTime());
					accepted = true;
				} else if (!nowIsAm && b) {
					// If it is now afternoon and the pick is in the morning, any pick other than
					// hour 12 is rejected.
					if (view.getHour() != 12) {
						host.outer.showMessage("举办时间必须大于当前时间");
					} else if ((12 == c2.get(Calendar.HOUR)) && view.getMinute() < c2.get(Calendar.MINUTE)
							|| 12 != c2.get(Calendar.HOUR)) {
						host.outer.showMessage("举办时间必须大于当前时间");
					} else {
						CareerTalkPublishActivity.showTime(host.outer, view.getTime());
						accepted = true;
					}
				} else if (nowIsAm == b) {
					// Within the same half of the day, the picked hour is taken mod 12 to match
					// Calendar.HOUR (0–11). For example, at 1:20 in the afternoon, a pick of 12:40
					// in the afternoon gives 0 < 1 and is rejected.
					if (view.getHour() % 12 < c2.get(Calendar.HOUR)) {
						host.outer.showMessage("举办时间必须大于当前时间");
					} else if (view.getHour() % 12 == c2.get(Calendar.HOUR)
							&& view.getMinute() < c2.get(Calendar.MINUTE)) {
						host.outer.showMessage("举办时间必须大于当前时间");
					} else {
						String time = view.getTime();
						CareerTalkPublishActivity.showTime(host.outer, time);
						accepted = true;
					}
				}
				// The 24-hour value is stored only for accepted picks, using the same conversion
				// as the unchecked path.
				if (accepted) {
					if (!b) {
						if (view.getHour() == 12) {
							host.outer.formValues[5] = "12:" + view.getMinute() + ":00";
						} else {
							host.outer.formValues[5] = (view.getHour() + 12) + ":" + view.getMinute() + ":00";
						}
					} else {
						host.outer.formValues[5] = view.getHour() + ":" + view.getMinute() + ":00";
					}
				}
			}
		}
		// With dateUnset true, the next pick skips the comparison unless the host sets it back to
		// false first.
		host.dateUnset = true;
		dialog.dismiss();
	}
}
