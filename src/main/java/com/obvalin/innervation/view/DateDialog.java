/*
 * A dialog for choosing a study period as a start year and an end year, using two DatePicker
 * widgets reduced to their year column. onCreate saves the system date-format setting and switches
 * it to yyyy-MM-dd, and dismiss writes the saved value back. The title-bar, cancel and confirm
 * listeners all close the dialog through dismiss, so the restore runs on each of those paths. The
 * confirm listener checks the order of the two years and hands them to DateSelectListener.
 */
package com.obvalin.innervation.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.datepicker.DatePicker;

/**
 * 就读时间选择对话框
 */
public final class DateDialog extends Dialog
{
    protected Context context;
    protected DateSelectListener listener;
    private TitleBar titleBar;
    private String startYear;
    private String endYear;
    /**
     * Replaced in onCreate by the value read from the system settings, which is the value dismiss
     * writes back.
     */
    private String dateFormat = "yyyy-MM-dd";
    private ContentResolver resolver;
    /**
     * Set only when onCreate's write to the system setting succeeded. dismiss clears it after
     * restoring, so the setting is restored at most once per change.
     */
    private boolean dateFormatChanged;

    public DateDialog(Context context, String startYear, String endYear, DateSelectListener listener,
            ContentResolver resolver)
    {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.startYear = startYear;
        this.endYear = endYear;
        this.resolver = resolver;
    }

    @Override
    public final void dismiss()
    {
        // 恢复系统设置里的日期格式
        if (this.resolver != null && dateFormatChanged)
        {
            Settings.System.putString(this.resolver, Settings.System.DATE_FORMAT, dateFormat);
            dateFormatChanged = false;
        }
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 将系统日期格式改成yyyy-MM-dd模式
        if (this.resolver != null)
        {
            // A RuntimeException here, such as a SecurityException when the app may not write
            // system settings, leaves dateFormatChanged false, so dismiss does not touch the
            // setting.
            try
            {
                dateFormat = Settings.System.getString(this.resolver, Settings.System.DATE_FORMAT);
                dateFormatChanged = Settings.System.putString(this.resolver, Settings.System.DATE_FORMAT, "yyyy-MM-dd");
            }
            catch (RuntimeException e)
            {
                dateFormatChanged = false;
            }
        }
        setContentView(R.layout.datedialog);
        // The dialog's context must be an Activity, or this cast throws ClassCastException.
        titleBar = new TitleBar((Activity)context, findViewById(R.id.title_bar), "就读时间", true);

        titleBar.setLeftClickListener(new DateDialogDismissListener(this));
        DatePicker dateFrom = (DatePicker)findViewById(R.id.dpfrom_datedialog);
        DatePicker dateTo = (DatePicker)findViewById(R.id.dpto_datedialog);
        // 只显示年份
        dateFrom.hideDayPicker();
        dateFrom.hideMonthPicker();
        dateTo.hideDayPicker();
        dateTo.hideMonthPicker();

        // Null, empty and "0" all mean no stored start year; a non-numeric string makes
        // Integer.valueOf throw. Without a stored year, a picker that opens on year Y is moved to
        // Y - 3.
        if (startYear != null && !"".equals(startYear) && !"0".equals(startYear))
        {
            dateFrom.setYear(Integer.valueOf(startYear));
        }
        else
        {
            // 当前年份的前三年
            dateFrom.setYear(dateFrom.getYear() - 3);
        }
        // Without a stored end year, the end picker keeps whatever year it opened on.
        if (endYear != null && !"".equals(endYear) && !"0".equals(endYear))
        {
            dateTo.setYear(Integer.valueOf(endYear));
        }

        findViewById(R.id.btnconfirm_datedialog).setOnClickListener(
                new DateDialogConfirmListener(this, dateFrom, dateTo));
        findViewById(R.id.btncancel_datedialog).setOnClickListener(new DateDialogCancelListener(this));

        titleBar.applyTheme();

        // Cancel gets style TWO and confirm gets style ONE, after the title bar's theme has been
        // applied.
        ButtonStyleUtil.applyStyle(context, (Button)findViewById(R.id.btncancel_datedialog), ButtonStyleUtil.Style.TWO);
        ButtonStyleUtil.applyStyle(context, (Button)findViewById(R.id.btnconfirm_datedialog), ButtonStyleUtil.Style.ONE);
    }
    
    /**
     * 日期选择回调
     */
    public interface DateSelectListener
    {
        void onDateSelected(String startYear, String endYear);
    }

}
