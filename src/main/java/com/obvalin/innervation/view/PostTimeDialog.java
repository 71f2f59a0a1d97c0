/*
 * A dialog for choosing a date range with two pickers, under a title bar whose left button is
 * handled by DismissClickListener. onCreate sets the start picker from startDate or, when that is
 * missing, to three years before now. It sets the end picker only when endDate is given, and both
 * strings use the yyyy.MM.dd pattern. The confirm button hands this dialog and both pickers to
 * DateRangeConfirmListener, and the cancel button goes through CancelClickListener.
 */
package com.obvalin.innervation.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.datepicker.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class PostTimeDialog
        extends Dialog {
    // 起止时间
    private String startDate;
    private String endDate;
    private String title;

    protected Context context;
    protected DateDialog.DateSelectListener callback;
    private TitleBar titleBar;

    public PostTimeDialog(Context context, String startTime,
                          String endTime, DateDialog.DateSelectListener callback,
                          String title) {
        super(context, R.style.dialog);

        this.context = context;
        this.callback = callback;
        this.startDate = startTime;
        this.endDate = endTime;
        this.title = title;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the TitleBar and the findViewById calls look up its views.
        // The context is cast to Activity for TitleBar, so the dialog needs an Activity context or
        // onCreate throws ClassCastException.
        setContentView(R.layout.posttimedialog);

        // 标题栏配置
        this.titleBar = new TitleBar((Activity) context, findViewById(R.id.title_bar),
                this.title, true);
        titleBar.setLeftClickListener(new DismissClickListener(this));

        DatePicker fromPicker = (DatePicker) findViewById(
                R.id.dpfrom_datedialog);
        DatePicker toPicker = (DatePicker) findViewById(R.id.dpto_datedialog);

        // 选择时间初始化
        SimpleDateFormat dateTemplate = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        // A new GregorianCalendar starts at the current time, which the start picker shows if
        // parsing startDate fails.
        Calendar calendar = new GregorianCalendar();
        Date selectedDate = null;

        // 若不存在起始时间，则默认为近三年
        if (null == startDate || "".equals(startDate) || "0".equals(startDate)) {
            // null, empty and "0" all count as no start date.
            selectedDate = new Date();
            calendar.setTime(selectedDate);
            calendar.add(Calendar.YEAR, -3); // 没有起始日期，默认日期为近3年
        } else {
            try {
                selectedDate = dateTemplate.parse(startDate);
                calendar.setTime(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH is zero-based (January is 0) and is passed to the picker unchanged.
        fromPicker.setYear(calendar.get(Calendar.YEAR));
        fromPicker.setMonth(calendar.get(Calendar.MONTH));
        fromPicker.setDay(calendar.get(Calendar.DAY_OF_MONTH));

        // 若存在终止时间，则初始化终止时间
        if (null != endDate && !"".equals(endDate)
                && !"0".equals(endDate)) {
            // Only reached with an end date; otherwise the end picker keeps whatever value it
            // starts with.
            try {
                selectedDate = dateTemplate.parse(endDate);
                calendar.setTime(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // After a parse failure, calendar still holds the start date, so the end picker shows
            // the same day as the start picker.
            toPicker.setYear(calendar.get(Calendar.YEAR));
            toPicker.setMonth(calendar.get(Calendar.MONTH));
            toPicker.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        }

        // 按钮监听器
        this.findViewById(R.id.btnconfirm_datedialog).setOnClickListener(
                new DateRangeConfirmListener(this, fromPicker, toPicker));
        this.findViewById(R.id.btncancel_datedialog).setOnClickListener(
                new CancelClickListener(this));

        this.titleBar.showLeftButton();
        ButtonStyleUtil.applyStyle(this.context, (Button) this.findViewById(R.id.btncancel_datedialog),
                ButtonStyleUtil.Style.TWO);
        ButtonStyleUtil.applyStyle(this.context, (Button) this.findViewById(R.id.btnconfirm_datedialog),
                ButtonStyleUtil.Style.ONE);
    }
}
