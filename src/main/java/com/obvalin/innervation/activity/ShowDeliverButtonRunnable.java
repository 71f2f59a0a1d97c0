/*
 * Re-enables the company tab title of the JobDetailsActivity that owns a CompanyDetailRunnable,
 * undoing the disable that ShowCompanyTabListener applies before it starts the company request.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ShowDeliverButtonRunnable implements Runnable
{
    final JobDetailsActivity.CompanyDetailRunnable companyDetailRunnable;
    
    ShowDeliverButtonRunnable(JobDetailsActivity.CompanyDetailRunnable companyDetailRunnable)
    {
        super();
        this.companyDetailRunnable = companyDetailRunnable;
    }

    @Override
    public final  void run()
    {
        ViewUtils.setEnabled(this.companyDetailRunnable.activity.companyTitleView, true);
    }
}
