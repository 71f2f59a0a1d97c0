/*
 * When run, makes the JobDetailsActivity's assessLayout unclickable, reaching the layout through
 * the PraiseTask it was built with.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class DisableAssessRunnable implements Runnable
{
    final JobDetailsActivity.PraiseTask praiseTask;
    
    DisableAssessRunnable(JobDetailsActivity.PraiseTask praiseTask)
    {
        super();
        this.praiseTask = praiseTask;
    }

    @Override
    public final void run()
    {
        // Stops clicks on the assess layout for the PraiseTask.
        ViewUtils.setClickable(this.praiseTask.activity.assessLayout, false);
    }

}
