/*
 * Opens a PostTimeDialog titled for choosing a tenure period and passes in practice's current
 * begin and end times. The picked range goes to MassTimeRangeCallback, which writes it back to
 * practice.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PostTimeDialog;

final class MassTimeRangeClickListener implements View.OnClickListener
{
    final AddMassActivity activity;
    
    MassTimeRangeClickListener(AddMassActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        PostTimeDialog dialog = new PostTimeDialog(activity.currentActivity,
                activity.practice.begintime, activity.practice.endtime, new MassTimeRangeCallback(
                        this), "请选择担任时间");
        dialog.show();
    }
}
