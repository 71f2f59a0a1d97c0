/*
 * Click handler that JobDetailsResultHandler sets on the empty view's back button after a failed
 * request; a click finishes JobDetailsActivity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class HandlerFinishClickListener implements View.OnClickListener
{
    final JobDetailsResultHandler handler;
    
    HandlerFinishClickListener(JobDetailsResultHandler handler)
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
