/*
 * Inflates the date_picker layout into three NumberPicker wheels and keeps the day wheel's maximum
 * in step with the chosen year and month. Scrolling either wheel reaches updateDayRange through
 * DayRangeListener, while setYear and setMonth call it themselves. The month wheel holds 1 to 12,
 * so the month getter and setter shift by one.
 */
package com.obvalin.innervation.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.obvalin.innervation.R;

import java.util.Calendar;

/**
 * 年月日选择控件，由年、月、日三个滚轮组成，初始为当天。
 * 月份与 Calendar.MONTH 一样从 0 起计（0 为一月），日的范围随年月变化。
 */
public class DatePicker extends FrameLayout {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.date_picker, this, true);
        yearPicker = (NumberPicker) findViewById(R.id.date_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_day);

        // Years outside 1900 to 2100 can't be chosen on the wheel.
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);

        Calendar today = Calendar.getInstance();
        yearPicker.setValue(today.get(Calendar.YEAR));
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        // The day wheel's maximum is set before today's day, so a day such as 31 is within range
        // when it is applied.
        updateDayRange();
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));

        // 年或月变化时，日的最大值随之变化（如二月）
        NumberPicker.OnValueChangeListener rangeListener = new DayRangeListener();
        yearPicker.setOnValueChangedListener(rangeListener);
        monthPicker.setOnValueChangedListener(rangeListener);
    }

    // 按当前年月设置日的最大值，超出的日取该月最后一天
    final void updateDayRange() {
        // clear() drops the time and other fields, so only year, month and day 1 count; February
        // 2024 gives a maximum of 29.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 月份，0 为一月 */
    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /**
     * Setting a wheel's value from code doesn't fire its change listener, so the range is updated
     * here.
     */
    public void setYear(int year) {
        yearPicker.setValue(year);
        updateDayRange();
    }

    /** @param month 0 为一月 */
    public void setMonth(int month) {
        monthPicker.setValue(month + 1);
        updateDayRange();
    }

    /**
     * Changes only the day; year, month and thus the range stay as they are.
     */
    public void setDay(int day) {
        dayPicker.setValue(day);
    }

    /**
     * A hidden wheel keeps its value, and the getters still return it.
     */
    public void hideDayPicker() {
        dayPicker.setVisibility(GONE);
    }

    public void hideMonthPicker() {
        monthPicker.setVisibility(GONE);
    }

    // 年月滚动后更新日的范围
    private final class DayRangeListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            updateDayRange();
        }
    }
}
