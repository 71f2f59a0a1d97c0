/*
 * Checks a picked birthday against today's date and, if it is earlier, stores it on the edited
 * user info as a padded year-month-day string and shows it in the birthday field.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.datepicker.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class BirthdayPickListener implements DatePickerDialog.OnDatePickedListener {
    BirthdayPickListener (EditBasicInfoActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onDatePicked(DatePicker datePicker, DialogInterface dialog)
    {
        Calendar today = new GregorianCalendar();
        // The three checks reject, in turn, a later year, a later month this year, and today or a
        // later day this month; each shows the same toast and leaves the stored value unchanged.
        if(datePicker.getYear() > today.get(Calendar.YEAR))
            Toast.makeText(activity.currentActivity, "生日必须小于当前日期", Toast.LENGTH_SHORT).show();
        else if(datePicker.getYear() >= today.get(Calendar.YEAR) && datePicker.getMonth() > today.get(Calendar.MONTH))
            Toast.makeText(activity.currentActivity, "生日必须小于当前日期", Toast.LENGTH_SHORT).show();
        else if(datePicker.getYear() >= today.get(Calendar.YEAR) && datePicker.getMonth() >= today.get(Calendar.MONTH) && datePicker.getDay() >= today.get(Calendar.DATE))
            Toast.makeText(activity.currentActivity, "生日必须小于当前日期", Toast.LENGTH_SHORT).show();
        else{

            if (activity.userInfo != null)
            {
                // The month index is zero-based, so 1 is added; month index 8 becomes "09" and day
                // 5 becomes "05", while two-digit values are kept as they are.
                activity.userInfo.birthday = datePicker.getYear() + "-" + ((datePicker.getMonth() + 1 < 10) ? ("0" + (datePicker.getMonth() + 1)) : Integer.valueOf(datePicker.getMonth() + 1)) + "-" + ((datePicker.getDay() < 10) ? ("0" + datePicker.getDay()) : Integer.valueOf(datePicker.getDay()));

                activity.birthdayText.setText(activity.userInfo.birthday);

            }
        }

        // Runs on every path, so even a rejected date clears the field error and closes the
        // dialog.
        activity.birthdayText.setError(null);
        dialog.dismiss();
    }

    final EditBasicInfoActivity activity;
}
