/*
 * Shows a short toast with the message given at construction, on the currentActivity of the
 * JobDetailsActivity that owns the ResumeCheckThread.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable
{
    final JobDetailsActivity.ResumeCheckThread resumeCheckThread;
    
    private final String message;
    
    ShowToastRunnable(JobDetailsActivity.ResumeCheckThread resumeCheckThread, String message)
    {
        super();
        this.resumeCheckThread = resumeCheckThread;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.resumeCheckThread.activity.currentActivity, this.message,Toast.LENGTH_SHORT).show();
    }

}
