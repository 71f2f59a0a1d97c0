/*
 * Checks the date picked for a career talk and writes it, with its weekday, into the publishing
 * form. A date before today is rejected with a toast. When the date is today and a time has
 * already been entered, that time is checked against the clock and cleared if it has already
 * passed. An accepted date is shown as yyyy-MM-dd followed by the weekday, with 星期 shortened to 周,
 * and the dialog is dismissed on every path.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CareerTalkDateListener implements DatePickerDialog.OnDatePickedListener {
	final CareerTalkPublishActivity.DatePickListener host;
	CareerTalkDateListener(CareerTalkPublishActivity.DatePickListener host) {
		this.host = host;
	}

	@Override
	public void onDatePicked(DatePicker view, DialogInterface dialog) {
		SimpleDateFormat sdf;
		Calendar now = new GregorianCalendar();
		// The three branches compare year, then month, then day. Picker months are zero-based like
		// Calendar.MONTH, so they compare directly: in the same year, an earlier month is rejected
		// even if its day number is larger.
		if (view.getYear() < now.get(Calendar.YEAR)) {
			Toast.makeText(host.outer.currentActivity, "举办日期必须大于当前日期", Toast.LENGTH_SHORT).show();
		} else if (view.getYear() == now.get(Calendar.YEAR)
				&& view.getMonth() < now.get(Calendar.MONTH)) {
			Toast.makeText(host.outer.currentActivity, "举办日期必须大于当前日期", Toast.LENGTH_SHORT).show();
		} else if (view.getYear() == now.get(Calendar.YEAR)
				&& view.getMonth() == now.get(Calendar.MONTH)
				&& view.getDay() < now.get(Calendar.DAY_OF_MONTH)) {
			Toast.makeText(host.outer.currentActivity, "举办日期必须大于当前日期", Toast.LENGTH_SHORT).show();
		} else {
			/*
			 * 将日期选择框中的结果显示至文本中
			 */
			String s = "" + view.getYear() + "-"
					+ ((view.getMonth() + 1) < 10 ? ("0" + (view.getMonth() + 1) + "") : ((view.getMonth() + 1) + ""))
					+ "-"
					+ (view.getDay() < 10 ? ("0" + (view.getDay() + "")) : view.getDay() + "");

			sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Matching today's formatted date means the picked day is today, and only then can an
			// already-entered time lie in the past.
			if (s.equals(sdf.format(new Date()))) {
				String str = host.outer.timeText.getText().toString().trim();
				if (!TextUtils.isEmpty(str)) {
					// In 12-hour display, ta records whether the clock is now in the morning
					// (AM_PM 0), and host.outer.isAm records which half of the day the entered
					// time is in.
					if (!DateFormat.is24HourFormat(host.outer.currentActivity)) {
						boolean ta;
						if (now.get(Calendar.AM_PM) == 0) {
							ta = true;
						} else {
							ta = false;
						}

						String[] split = new String[2];
						// Runs of digits are pulled from the time text, so the first run is read
						// as the hour and the second as the minute.
						Pattern p = Pattern.compile("(\\d+)");
						Matcher m = p.matcher(str);
						for (int i = 0; i <= 1; i++) {
							m.find();
							split[i] = m.group(i);
						}

						// Within the same half of the day, the entered hour is taken mod 12 to
						// match Calendar.HOUR (0–11), so 12 counts as 0. For example, a morning
						// entry of 12:30 at 9:00 in the morning gives 0 < 9 and is cleared.
						if (ta == host.outer.isAm) {
							if (Integer.parseInt(split[0]) % 12 < now.get(Calendar.HOUR)) {
								Toast.makeText(host.outer.currentActivity, "请重新选择时间", Toast.LENGTH_SHORT).show();
								host.outer.timeText.setText("");
							} else if (Integer.parseInt(split[0]) % 12 == now.get(Calendar.HOUR)) {
								if (Integer.parseInt(split[1]) < now.get(Calendar.MINUTE)) {
									Toast.makeText(host.outer.currentActivity, "请重新选择时间", Toast.LENGTH_SHORT).show();
									host.outer.timeText.setText("");
								}
							}
						} else {
							// If it is now morning and the entry is in the afternoon, no branch
							// runs and the entry is kept; only the afternoon-now, morning-entry
							// case is checked here.
							if (!ta && host.outer.isAm) {
								if (12 != now.get(Calendar.HOUR)) {
									host.outer.showMessage("请重新选择时间");
									host.outer.timeText.setText("");
								} else {
									if (Integer.parseInt(split[1]) < now.get(Calendar.MINUTE)) {
										host.outer.showMessage("请重新选择时间");
										host.outer.timeText.setText("");
									}
								}
							}
						}

					} else {
						// 24小时制
						String[] split = str.split(":");
						// The 24-hour text is split on the colon; the hour is compared with
						// HOUR_OF_DAY, and the minute is compared only when the hours are equal.
						if (Integer.parseInt(split[0]) < now.get(Calendar.HOUR_OF_DAY)) {
							Toast.makeText(host.outer.currentActivity, "请重新选择时间", Toast.LENGTH_SHORT).show();
							host.outer.timeText.setText("");
						} else if (Integer.parseInt(split[0]) == now.get(Calendar.HOUR_OF_DAY)) {
							if (Integer.parseInt(split[1]) < now.get(Calendar.MINUTE)) {
								Toast.makeText(host.outer.currentActivity, "请重新选择时间", Toast.LENGTH_SHORT).show();
								host.outer.timeText.setText("");
							}
						}
					}
				}// if (!TextUtils.isEmpty(str)) {
			}// if (s.equals(sdf.format(new Date()))) {
			Date date;
			try {
				// s is parsed back to a Date so it can be formatted again with the full weekday
				// name (EEEE) in the default locale; the replace changes the text only when that
				// locale produces 星期.
				date = sdf.parse(s);
				/*
				 * 将“星期”替换为“周”
				 */
				sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
				s = sdf.format(date);
				s = s.replace("星期", "周");
				host.outer.dateText.setText(s);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The dialog is dismissed after a rejection too, so the user has to reopen the picker to
		// choose again.
		dialog.dismiss();
	}
}
