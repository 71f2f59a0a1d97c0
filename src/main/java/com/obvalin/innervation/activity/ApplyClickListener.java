/*
 * Handles the apply button. A logged-in user gets one of three outcomes: a job-detail reload when
 * details are missing, a bind check for double-choose jobs, or a resume-state check. A logged-out
 * user is sent through an automatic login check first.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.LogonHelper;

final class ApplyClickListener implements android.view.View.OnClickListener {
    final JobDetailsActivity activity;

    ApplyClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(UserCenterFragment.isLoggedIn()){
        	//已经登录
            if (null == this.activity.jobInfo) {
                // While jobInfo is still null, nothing can be applied to, so the details are
                // fetched again on a background thread with JobDetailRunnable mode 2.
                new Thread(this.activity.new JobDetailRunnable( 2)).start();
            } else {
            	//判断是不是成为会员
                if(this.activity.jobInfo.isDoubleChoose) {
                	// CheckBindManager reports back through ApplyDialogCallback, which receives
                	// this listener and the manager so it can either start binding or go on to
                	// checkResumeState.
                	CheckBindManager checkBindDialog = new CheckBindManager(this.activity);
                	checkBindDialog.setListener(new ApplyDialogCallback(this, checkBindDialog));
                	checkBindDialog.checkBind();
                }else{
                	
            		this.activity.checkResumeState();
                }          
            }
        }else{
        	//未登录
        	this.activity.pendingAction = "apply";
        	this.activity.showProgress(this.activity.getString(R.string.load_data));
        	this.activity.loginHelper = new LogonHelper();
        	// The activity itself is passed as the login-state callback, and pendingAction has
        	// already been set to "apply" at that point.
        	this.activity.loginHelper.checkLoginState(this.activity.currentActivity, this.activity);
        }
    }

}
