/*
 * Switches JobDetailsActivity from the job tab to the company tab. It shows or hides the
 * other-jobs section based on otherJobNum, and saves the collect button's visibility for
 * ShowDescriptionTabListener to restore. It then hides the job details and swaps the tab colours.
 * When the company is not yet loaded, its data comes from one of three sources: a
 * CompanyDetailRunnable request for a non-zero companyId, message -2 to messageHandler when
 * nothing is known, or the fields already held in jobInfo and companyInfo.
 */
package com.obvalin.innervation.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;

final class ShowCompanyTabListener implements View.OnClickListener
{
    final JobDetailsActivity activity;
    
    ShowCompanyTabListener(JobDetailsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
       // otherJobNum must be empty or an integer string. Null, "" or "0" hide the section, "3"
       // shows it, and a non-numeric value throws NumberFormatException.
       if (TextUtils.isEmpty(this.activity.otherJobNum) || Integer.valueOf(this.activity.otherJobNum).intValue() <= 0)
        {
            this.activity.otherJobLayout.setVisibility(View.GONE);
            this.activity.otherJobContainer.setEnabled(false);
        }else {
            this.activity.otherJobLayout.setVisibility(View.VISIBLE);
            this.activity.otherJobContainer.setEnabled(true);
        }
        // pausedFlag is reset to 0, as it is on the description tab.
        this.activity.pausedFlag = 0;
        // The visibility is saved before anything changes, so the description tab can put the
        // button back.
        this.activity.savedCollectVisibility = this.activity.collectButton.getVisibility();
        this.activity.jobLayout.setBackgroundResource(ThemeUtil.createTheme(this.activity).doubleBtnRightBg);
        this.activity.jobDetailsLayout.setVisibility(View.GONE);
        
        // companyLoaded true skips every fetch and only shows the company layout.
        if (!this.activity.companyLoaded )
        {
            // An empty companyId does nothing here, leaving both company layouts as they were.
            if (!TextUtils.isEmpty(this.activity.companyId) )
            {
                if (!"0".equals(this.activity.companyId))
                {
                    // The company tab title is disabled before the request thread starts;
                    // ShowDeliverButtonRunnable is what enables it again.
                    ViewUtils.setEnabled(this.activity.companyTitleView, false);
                    this.activity.showLoading();
                    Thread companyThread = new Thread(this.activity.new CompanyDetailRunnable(this.activity.companyId));
                    companyThread.start();
                } else if (TextUtils.isEmpty(this.activity.jobInfo.entDescription) && this.activity.companyInfo == null )
                {
                    // Nothing known about the company: show the empty view
                    Message msg = new Message();
                    msg.arg1 = -2;
                    this.activity.messageHandler.sendMessage(msg);
                } else {
                    // With a companyId of "0" and some company text, the views are filled from
                    // jobInfo. companyInfo supplies type, scale and industry when it is present.
                    this.activity.companyNameView.setText(this.activity.jobInfo.company);
                    if (this.activity.companyInfo != null)
                    {
                        this.activity.propertyView.setText("");
                        this.activity.sizeView.setText("");
                        this.activity.tradeView.setText("");
                        this.activity.propertyView.setText(this.activity.companyInfo.enttype);
                        this.activity.sizeView.setText(this.activity.companyInfo.entscale);
                        this.activity.tradeView.setText(this.activity.companyInfo.entindustry);
                    }
                    JobDetailsActivity detailsActivity = this.activity;
                    if (!TextUtils.isEmpty(this.activity.jobInfo.entcontactaddress))
                    {
                        detailsActivity.companyAddressView.setText(this.activity.jobInfo.entcontactaddress);
                    } else {
                        // 不详 is shown when jobInfo has no contact address, and the intro uses the
                        // same fallback.
                        detailsActivity.companyAddressView.setText("不详");
                    }
                    if (!TextUtils.isEmpty(this.activity.jobInfo.entDescription))
                    {
                        detailsActivity.companyIntroView.setText(this.activity.jobInfo.entDescription);
                    } else {
                        detailsActivity.companyIntroView.setText("不详");
                    }
                    this.activity.emptyCompanyLayout.setVisibility(View.GONE);
                    this.activity.companyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.activity.emptyCompanyLayout.setVisibility(View.GONE);
            this.activity.companyLayout.setVisibility(View.VISIBLE);
        }
        // The company title turns white and the job title black, the reverse of
        // ShowDescriptionTabListener.
        this.activity.jobTitleView.setTextColor(this.activity.getResources().getColor(R.color.black));
        this.activity.companyTitleView.setTextColor(this.activity.getResources().getColor(R.color.white));
    }

}
