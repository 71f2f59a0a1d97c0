/*
 * Continues a praise request after the login check started by JobDetailsLoginClickListener. When
 * logged in, it sets loadingFlag, shows progress and runs PraiseTask(true). When logged out, it
 * clears progress and opens LogonActivity for a result with request code 1004. onDone only hides
 * progress.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;

final class JobDetailsPraiseLoginCheckCallback implements ActivityStack.ActivityStateListener{
    final JobDetailsLoginClickListener parent;

    JobDetailsPraiseLoginCheckCallback(JobDetailsLoginClickListener parent){
        this.parent = parent;
    }

    @Override
    public final void onDone() {
        this.parent.activity.dismissProgress();
    }

    @Override
    public final void onStatusChanged(boolean isLoggedIn) {
        if(isLoggedIn){
        	this.parent.activity.loadingFlag = true;
        	this.parent.activity.showProgress(this.parent.activity.getResources().getString(R.string.load_data));
        	this.parent.activity.new PraiseTask(true).execute(new Void[0]);
        }else{
        	this.parent.activity.dismissProgress();
			Intent intent = new Intent();
			intent.setClass(this.parent.activity, LogonActivity.class);
			this.parent.activity.startActivityForResult(intent, 1004);
		}
    }
}
