/*
 * Next-step handler for the experience list. In nextStepMode it opens the project-experience list
 * with the resume and flag true; otherwise it acts like finish and returns the resume only when it
 * changed.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 进入下一步设置，设置完毕
 */
final class ExperienceNextClickListener implements View.OnClickListener
{
    final ExperienceListActivity activity;

    ExperienceNextClickListener(ExperienceListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.nextStepMode) {
            // 继续下一步设置，跳转到项目经验参数页面
            Intent intent = new Intent(activity.currentActivity, ProjectExperienceListActivity.class);
            intent.putExtra("userResume", activity.resume);
            intent.putExtra("flag", true);
            // The project step's result comes back with request code 10, and this activity stays
            // open meanwhile.
            activity.startActivityForResult(intent, 10);
        } else {
            if (activity.dataChanged) {
                Intent intent = activity.getIntent().putExtra("userResume", activity.resume);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }
}
