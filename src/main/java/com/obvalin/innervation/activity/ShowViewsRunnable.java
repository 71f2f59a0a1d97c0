/*
 * Re-enables the controls of a JobDetailsActivity once a JobDetailRunnable is done, choosing which
 * controls from that runnable's requestType.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ShowViewsRunnable implements Runnable
{
    final JobDetailsActivity.JobDetailRunnable jobDetailRunnable;
    
    ShowViewsRunnable(JobDetailsActivity.JobDetailRunnable jobDetailRunnable)
    {
        super();
        this.jobDetailRunnable = jobDetailRunnable;
    }

    @Override
    public final void run()
    {
       // For any type other than 2, the collect button, assess layout and both tab titles are
       // enabled. The apply layout is enabled too, but only while the apply button still reads
       // 投递简历.
       if (this.jobDetailRunnable.requestType != 2)
       {
           ViewUtils.setEnabled(this.jobDetailRunnable.activity.collectButton, true);
           if ("投递简历".equals(this.jobDetailRunnable.activity.applyButton.getText().toString()) )
            {
               ViewUtils.setEnabled(this.jobDetailRunnable.activity.applyLayout, true);
           }
           ViewUtils.setEnabled(this.jobDetailRunnable.activity.assessLayout, true);
           ViewUtils.setEnabled(this.jobDetailRunnable.activity.jobTitleView, true);
           ViewUtils.setEnabled(this.jobDetailRunnable.activity.companyTitleView, true);
        } else if (this.jobDetailRunnable.requestType != 6) {
        	ViewUtils.setEnabled(this.jobDetailRunnable.activity.collectButton, true);
        }
    }
}
