/*
 * Back-button handler for the education list. It closes the activity, returning the resume only
 * when it has been changed.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class EducationListBackListener implements View.OnClickListener {
    EducationListBackListener(EducationListActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        // With no change, no result is set, so the caller sees the default cancelled result
        // instead of a copy of the resume.
        if (activity.resumeChanged)
        {
            Intent intent = activity.getIntent().putExtra("userResume", activity.userResume);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    final EducationListActivity activity;
}
