/*
 * Click handler on job details that opens RecommendAppActivity with a plain intent, with no extras
 * and no result expected.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入推荐页面
 */
final class RecommendClickListener implements View.OnClickListener
{
    final FamilyJobDetailsActivity activity;

    RecommendClickListener(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.startActivity(new Intent(activity, RecommendAppActivity.class));
    }
}
