/*
 * Opens a PostTimeDialog titled for choosing a tenure period and passes in practice's current
 * begin and end times. The picked range goes to StudentUnionTimeRangeCallback, which writes it
 * back to practice.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PostTimeDialog;

final class StudentUnionTimeRangeClickListener implements View.OnClickListener
{
    final AddStudentUnionActivity activity;
    
    StudentUnionTimeRangeClickListener(AddStudentUnionActivity act)
    {
        activity = act;
    }

    
    @Override
    public void onClick(View view)
    {
        PostTimeDialog dialog = new PostTimeDialog(activity.currentActivity,
                activity.practice.begintime, activity.practice.endtime, new StudentUnionTimeRangeCallback(
                        this), "请选择担任时间");
        dialog.show();
    }
}
