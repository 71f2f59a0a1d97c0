/*
 * Switches JobDetailsActivity back to the job description tab. It resets pausedFlag, shows the job
 * details, restores the collect button and hides the company layout. It then makes the job title
 * white and the company title black, the reverse of ShowCompanyTabListener.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ThemeUtil;

final class ShowDescriptionTabListener implements View.OnClickListener
{
    final JobDetailsActivity activity;
    
    ShowDescriptionTabListener(JobDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.pausedFlag = 0;
        // The theme is created on each click. The left background marks the description tab, while
        // the company tab uses the right one.
        this.activity.jobLayout.setBackgroundResource(ThemeUtil.createTheme(this.activity).doubleBtnLeftBg);
        this.activity.jobDetailsLayout.setVisibility(View.VISIBLE);
        // Restores the collect button visibility that was saved in savedCollectVisibility when the
        // company tab was opened.
        this.activity.collectButton.setVisibility(this.activity.savedCollectVisibility);
        this.activity.companyLayout.setVisibility(View.GONE);
        this.activity.jobTitleView.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.companyTitleView.setTextColor(this.activity.getResources().getColor(R.color.black));
    }

}
