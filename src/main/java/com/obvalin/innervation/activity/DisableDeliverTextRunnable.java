/*
 * Holds a JobDetailsActivity.ResumeCheckThread. When run, it uses setEnabled rather than
 * setClickable to disable that activity's applyLayout.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class DisableDeliverTextRunnable implements Runnable
{
    final JobDetailsActivity.ResumeCheckThread resumeCheckThread;

    DisableDeliverTextRunnable(JobDetailsActivity.ResumeCheckThread resumeCheckThread)
    {
        super();
        this.resumeCheckThread = resumeCheckThread;
    }

    @Override
    public final void run()
    {
        // Locks the apply layout for ResumeCheckThread. EnableDeliverTextRunnable can unlock it
        // again.
        ViewUtils.setEnabled(this.resumeCheckThread.activity.applyLayout, false);
    }

}
