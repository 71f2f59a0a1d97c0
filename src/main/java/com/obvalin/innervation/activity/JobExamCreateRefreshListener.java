package com.obvalin.innervation.activity;

import android.view.View;

final class JobExamCreateRefreshListener implements View.OnClickListener {
    final JobExamCreateActivity activity;

    JobExamCreateRefreshListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Asks for confirmation through confirmExit instead of leaving directly.
        this.activity.confirmExit();
    }
}
