/*
 * Inflates the time_picker layout into hour, minute and am/pm wheels and sets them up once, in the
 * constructor, for the system's 12- or 24-hour setting. The hour wheel's meaning depends on
 * is24Hour, so callers read getHour together with is24Hour or isAm; getTime joins the values into
 * text.
 */
package com.obvalin.innervation.view.datepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.obvalin.innervation.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * 时间选择控件：时、分两个滚轮，系统为12小时制时另有上午/下午滚轮（时为 1 到 12），
 * 24小时制时时为 0 到 23。初始为当前时间。
 */
public class DatePickerWidget extends FrameLayout {

    private NumberPicker hourPicker;
    private NumberPicker minPicker;
    private NumberPicker amPmPicker;
    private boolean is24Hour;

    /**
     * @param style 调用处均传 0，未使用
     */
    public DatePickerWidget(Context context, byte style) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.time_picker, this, true);
        hourPicker = (NumberPicker) findViewById(R.id.hour);
        minPicker = (NumberPicker) findViewById(R.id.minute);
        amPmPicker = (NumberPicker) findViewById(R.id.amPm);
        // The format is read only here, so an existing widget doesn't follow a later change of the
        // system setting.
        is24Hour = DateFormat.is24HourFormat(context);

        Calendar now = Calendar.getInstance();
        minPicker.setMinValue(0);
        minPicker.setMaxValue(59);
        minPicker.setValue(now.get(Calendar.MINUTE));
        if (is24Hour) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
            amPmPicker.setVisibility(GONE);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            // Calendar.HOUR 为 0 到 11，0 点显示为 12
            int hour = now.get(Calendar.HOUR);
            hourPicker.setValue(hour == 0 ? 12 : hour);
            amPmPicker.setMinValue(0);
            amPmPicker.setMaxValue(1);
            amPmPicker.setDisplayedValues(new DateFormatSymbols().getAmPmStrings());
            // AM_PM is 0 or 1, the same indices as the two strings from getAmPmStrings, so 15:20
            // shows 3, 20 and PM.
            amPmPicker.setValue(now.get(Calendar.AM_PM));
        }
    }

    /**
     * The wheels are handed out directly, so callers can attach listeners or change their ranges.
     */
    public NumberPicker getHourPicker() {
        return hourPicker;
    }

    public NumberPicker getMinPicker() {
        return minPicker;
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minPicker.getValue();
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    /**
     * Only the 12-hour branch gives the am/pm wheel a range and value, so the result has meaning
     * only when is24Hour is false.
     */
    public boolean isAm() {
        return amPmPicker.getValue() == Calendar.AM;
    }

    public void setAm(boolean am) {
        amPmPicker.setValue(am ? Calendar.AM : Calendar.PM);
    }

    /**
     * 24小时制为 "HH:mm"；12小时制为 "am h:mm" 或 "pm h:mm"（显示时 am/pm 换成上午/下午）
     */
    public String getTime() {
        // Minutes are padded to two digits: 9:05 gives "09:05" in 24-hour mode and "am 9:05" in
        // 12-hour mode, where the hour isn't padded.
        String minute = getMinute() < 10 ? "0" + getMinute() : String.valueOf(getMinute());
        if (is24Hour) {
            String hour = getHour() < 10 ? "0" + getHour() : String.valueOf(getHour());
            return hour + ":" + minute;
        }
        return (isAm() ? "am " : "pm ") + getHour() + ":" + minute;
    }
}
