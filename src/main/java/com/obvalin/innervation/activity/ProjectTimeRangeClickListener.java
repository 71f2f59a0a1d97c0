/*
 * Opens a PostTimeDialog, titled for choosing a time span, and passes in projectExperience's
 * current begin and end times. The picked range goes to ProjectTimeRangeCallback, which writes it
 * back.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PostTimeDialog;

final class ProjectTimeRangeClickListener implements View.OnClickListener
{
    final AddProjectExperienceActivity activity;
    
    ProjectTimeRangeClickListener(AddProjectExperienceActivity activity)
    {
        this.activity = activity;
    }

    
    @Override
    public void onClick(View view)
    {
        PostTimeDialog dialog = new PostTimeDialog(activity.currentActivity,activity.projectExperience.begintime,activity.projectExperience.endtime,new ProjectTimeRangeCallback(this),"请选择时间段");
        dialog.show();
    }
}
