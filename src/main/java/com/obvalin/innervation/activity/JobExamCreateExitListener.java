/*
 * Click handler that forwards any click to JobExamCreateActivity.confirmExit, which decides how
 * leaving that screen is handled.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobExamCreateExitListener implements View.OnClickListener {
    final JobExamCreateActivity activity;

    JobExamCreateExitListener(JobExamCreateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmExit();
    }
}
