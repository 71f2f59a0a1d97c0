/*
 * Handles the apply confirmation dialog's button. With needEdit true it either checks
 * double-choose membership or shows loading and starts JobDetailRunnable mode 1; otherwise it
 * shows the edit-resume prompt.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ApplyConfirmListener implements DialogInterface.OnClickListener {
    final JobDetailsActivity activity;
    private final boolean needEdit;

    ApplyConfirmListener(JobDetailsActivity activity, boolean needEdit) {
        this.activity = activity;
        this.needEdit = needEdit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(needEdit){
        	
            // jobInfo is read without a null check, so this dialog must only be shown once job
            // details are loaded.
            if(activity.jobInfo.isDoubleChoose) {
        	 	JobDetailsActivity.checkDoubleMember(activity);
            } else {
        	 	this.activity.showLoading();
            	 new Thread(  this.activity.new JobDetailRunnable( 1)).start();
            }	
        }else{
        	activity.showMessage("请先编辑简历！");
        }
        // Runs after both branches, so the dialog also closes when only the prompt is shown.
        dialog.dismiss();
    }

}
