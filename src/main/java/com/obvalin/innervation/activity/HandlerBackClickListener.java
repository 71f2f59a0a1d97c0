/*
 * Click handler that JobDetailsResultHandler attaches to the back button of the empty job-details
 * view; a click finishes the JobDetailsActivity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class HandlerBackClickListener implements View.OnClickListener
{
    final JobDetailsResultHandler handler;
    
    HandlerBackClickListener(JobDetailsResultHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(View view)
    {
        this.handler.activity.finish();
    }

}
