/*
 * Opens the add-experience screen from the experience list, so that its result comes back to
 * ExperienceListActivity.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入添加经历参数页面
 */
final class AddExperienceClickListener implements View.OnClickListener
{
    final ExperienceListActivity activity;

    AddExperienceClickListener(ExperienceListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(activity.currentActivity, AddExperienceActivity.class);
        // Request code 1 comes back with the result in onActivityResult; the edit path uses code
        // 2.
        activity.startActivityForResult(intent, 1);
    }
}
