package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ErrorPostRunnable implements Runnable
{
    /**
     * Despite its name, this field holds the RecommendJobTask, and views are reached through its
     * outer.
     */
    final RecommendJobActivity.RecommendJobTask activity;

    ErrorPostRunnable( RecommendJobActivity.RecommendJobTask task )
    {
        activity = task;
    }

    @Override
    public final void run()
    {
        ViewUtils.setClickable( this.activity.outer.editResumeView, true );
        ViewUtils.setClickable( this.activity.outer.createJobView, true );
    }
}
