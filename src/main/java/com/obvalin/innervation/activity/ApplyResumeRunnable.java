/*
 * Carries a loaded ResumePerfect from a ResumeCheckThread to that thread's JobDetailsActivity; run
 * passes it to the activity's onResumePerfectLoaded.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.ResumePerfect;

final class ApplyResumeRunnable implements Runnable
{
    final JobDetailsActivity.ResumeCheckThread resumeCheckThread;
    
    /**
     * The result to deliver, fixed at construction and passed on unchanged.
     */
    private final ResumePerfect perfect;
    
    ApplyResumeRunnable(JobDetailsActivity.ResumeCheckThread resumeCheckThread, ResumePerfect perfect)
    {
        super();
        this.resumeCheckThread = resumeCheckThread;
        this.perfect = perfect;
    }

    @Override
    public final void run()
    {
        this.resumeCheckThread.activity.onResumePerfectLoaded(this.perfect);
    }

}
