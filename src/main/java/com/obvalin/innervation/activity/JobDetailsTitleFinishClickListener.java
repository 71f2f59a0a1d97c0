/*
 * Click handler that finishes the JobDetailsActivity it was created for, closing the job-details
 * screen on any click of its view.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobDetailsTitleFinishClickListener implements View.OnClickListener
{
    final JobDetailsActivity activity;
    
    JobDetailsTitleFinishClickListener(JobDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }

}
