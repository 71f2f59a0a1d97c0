/*
 * Click handler that closes FamilyJobDetailsActivity with finish and sets no result for the
 * caller.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 关闭
 */
final class JobDetailsCloseClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    JobDetailsCloseClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
