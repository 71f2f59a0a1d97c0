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
        // Every message, whatever its what, dismisses the progress (the result fragment refreshes its
        // own list).
        this.activity.dismissProgress();
    }

}
