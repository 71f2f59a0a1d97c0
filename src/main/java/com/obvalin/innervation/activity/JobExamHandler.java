package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

final class JobExamHandler extends Handler
{
    final JobExamActivity activity;
    
    JobExamHandler(JobExamActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Every message, whatever its what, refreshes the exam views and then dismisses the
        // progress.
        JobExamActivity.refreshExamViews(this.activity);
        this.activity.dismissProgress();
    }

}
