/*
 * Re-enables the apply layout of the JobDetailsActivity behind a ResumeCheckThread, but only while
 * the apply button still reads 投递简历. Once the label has changed, for example to 已投递 after
 * applying, the layout stays as it is.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class EnableDeliverTextRunnable implements Runnable
{
    final JobDetailsActivity.ResumeCheckThread resumeCheckThread;
    
    EnableDeliverTextRunnable(JobDetailsActivity.ResumeCheckThread resumeCheckThread)
    {
        super();
        this.resumeCheckThread = resumeCheckThread;
    }

    @Override
    public final void run()
    {
        if ("投递简历".equals(this.resumeCheckThread.activity.applyButton.getText().toString()) )
        {
            ViewUtils.setEnabled(this.resumeCheckThread.activity.applyLayout, true);
        }
    }

}
