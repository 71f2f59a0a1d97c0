/*
 * Binds a click on any attached view to JobExamCompressionActivity.showGiveUpDialog. The view
 * argument is ignored, so each click does nothing but open that dialog.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class JobExamCompressionGiveUpListener implements View.OnClickListener {
    final JobExamCompressionActivity activity;

    JobExamCompressionGiveUpListener(JobExamCompressionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the give-up dialog instead of refreshing anything.
        this.activity.showGiveUpDialog();
    }
}
