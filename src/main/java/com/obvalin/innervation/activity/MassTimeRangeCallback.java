/*
 * Receives start and end strings from the dialog opened by MassTimeRangeClickListener. It stores
 * them as practice.begintime and endtime and shows them on timeText joined by a "~".
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.DateDialog;

final class MassTimeRangeCallback implements DateDialog.DateSelectListener
{
    
    final MassTimeRangeClickListener listener;
    
    MassTimeRangeCallback(MassTimeRangeClickListener l)
    {
        listener = l;
    }
    
    /**
     * 界面显示年月日时间 ，向背景模型存放年月日
     */
    public void onDateSelected(String startTime, String endTime)
    {
        listener.activity.practice.begintime = startTime;
        listener.activity.practice.endtime = endTime;
        listener.activity.timeText.setText(startTime + "~" + endTime);
    }
}
