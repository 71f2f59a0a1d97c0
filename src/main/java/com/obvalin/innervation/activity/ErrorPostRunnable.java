/*
 * Makes editResumeView and createJobView clickable again. The views are read through the task's
 * outer activity when the runnable runs, not when it is constructed.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ErrorPostRunnable implements Runnable
{
    /**
     * Views are reached through the task's outer activity.
     */
    final RecommendJobActivity.RecommendJobTask task;

    ErrorPostRunnable( RecommendJobActivity.RecommendJobTask task )
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        ViewUtils.setClickable( this.task.outer.editResumeView, true );
        ViewUtils.setClickable( this.task.outer.createJobView, true );
    }
}
