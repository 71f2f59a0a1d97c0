/*
 * Handles the next-step button of the education list. When nextStepFlag is set, it moves on to the
 * next resume step and waits for its result. Otherwise it acts like the back button, returning the
 * resume only if it has been changed.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class EducationListNextListener implements View.OnClickListener {
    EducationListNextListener(EducationListActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (activity.nextStepFlag)
        {
            Intent intent;
            // An identity of "1" leads to PracticeListActivity; every other value, including null,
            // leads to ExperienceListActivity.
            if ("1".equals(activity.userResume.userInfo.identity))
                intent = new Intent(activity.currentActivity, PracticeListActivity.class);
            else
                intent = new Intent(activity.currentActivity, ExperienceListActivity.class);

            intent.putExtra("userResume", activity.userResume);
            // The flag extra tells the next screen that it was opened as part of this step-by-step
            // flow.
            intent.putExtra("flag", true);
            activity.startActivityForResult(intent, 10);
        }
        else
        {
            // Same exit as EducationListBackListener: the resume is returned under RESULT_OK only
            // when resumeChanged is set.
            if (activity.resumeChanged)
            {
                Intent intent = activity.getIntent().putExtra("userResume", activity.userResume);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }

    final EducationListActivity activity;
}
