/*
 * Click handler that finishes FamilyJobDetailsActivity without setting a result, the same as the
 * close listener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * finish
 */
final class JobDetailsFinishClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    JobDetailsFinishClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
