/*
 * Receives the start and end strings from the dialog opened by ProjectTimeRangeClickListener. It
 * stores them as projectExperience.begintime and endtime and shows them on timeText joined by a
 * "~".
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.DateDialog;

final class ProjectTimeRangeCallback implements DateDialog.DateSelectListener
{
    
    final ProjectTimeRangeClickListener listener;
    
    ProjectTimeRangeCallback(ProjectTimeRangeClickListener l)
    {
        listener = l;
    }
    
    /**
     * 界面显示年月日时间 ，向背景模型存放年月日
     */
    public void onDateSelected(String startTime, String endTime)
    {
        listener.activity.projectExperience.begintime = startTime;
        listener.activity.projectExperience.endtime = endTime;
        listener.activity.timeText.setText(startTime + "~" + endTime);
    }
}
