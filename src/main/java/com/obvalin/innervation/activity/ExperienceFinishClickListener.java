/*
 * Finish handler for the experience list that hands the resume back as "userResume" with RESULT_OK
 * only when dataChanged is set, then closes.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 完成经历设置
 */
final class ExperienceFinishClickListener implements View.OnClickListener
{
    final ExperienceListActivity activity;

    ExperienceFinishClickListener(ExperienceListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Without changes no result is set, and the caller receives the default cancelled result.
        if (activity.dataChanged) {
            Intent intent = activity.getIntent().putExtra("userResume", activity.resume);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
