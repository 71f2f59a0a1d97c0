package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class EducationListBackListener implements View.OnClickListener {
    EducationListBackListener(EducationListActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.resumeChanged)
        {
            Intent intent = activity.getIntent().putExtra("userResume", activity.userResume);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }

    final EducationListActivity activity;
}
