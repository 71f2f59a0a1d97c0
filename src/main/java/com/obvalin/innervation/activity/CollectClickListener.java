/*
 * Toggles the saved state of the current job. With a user id present it shows progress and
 * disables the collect button, then starts work chosen by the button's label. Without a user id it
 * records "collect" and starts an automatic login check.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;

final class CollectClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    CollectClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// Set before either branch, so it is 1 whether or not the user is logged in.
    	this.activity.pausedFlag = 1;
        // Both a null and an empty currentUserId count as logged out.
        if(AppConstants.currentUserId != null && !AppConstants.currentUserId.equals("")){
        	this.activity.showProgress(this.activity.getResources().getString(R.string.load_data));
            String collectButtonText = this.activity.collectButton.getText().toString();
            // Disabling the button before the background work starts keeps a second tap from
            // launching another request while this one runs.
            ViewUtils.setEnabled(this.activity.collectButton, false);
            // Only the exact label "收藏" starts JobDetailRunnable mode 6 on a new thread; any other
            // text runs CollectCancelTask instead.
            if ("收藏".equals(collectButtonText)) {
                new Thread(this.activity.new JobDetailRunnable( 6)).start();
            } else {
                this.activity.new CollectCancelTask().execute(new Void[0]);
            }
            // Clearing pendingAction means no action is left recorded once the request has been
            // started.
            this.activity.pendingAction = "";
        }else{
        	//未登录
        	this.activity.pendingAction = "collect";
        	// pendingAction records "collect" as the pending action. The activity itself receives the
        	// login-check result through a new LogonHelper.
        	this.activity.showProgress("正在自动登录，请稍后");
        	this.activity.loginHelper = new LogonHelper();
        	this.activity.loginHelper.checkLoginState(this.activity.currentActivity, this.activity);
        }
    }

}
