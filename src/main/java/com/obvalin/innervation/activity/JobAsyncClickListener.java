/*
 * Click handler on job details that runs DetailsTask with code 3 at once; unlike the collect and
 * apply handlers, it checks no login state.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 显示加载并执行职位操作任务
 */
final class JobAsyncClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    JobAsyncClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Loading is shown before DetailsTask starts with code 3.
        activity.showLoading();
        activity.new DetailsTask(3).execute();
    }
}
