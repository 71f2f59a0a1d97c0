/*
 * Dialog confirm handler for batch delivery. When a resume is ready, it checks the remaining
 * allowance, joins the selected ids with commas and submits them; otherwise it asks the user to
 * edit the resume first.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class BatchDeliveryConfirmListener implements DialogInterface.OnClickListener {
	final BatchDeliveryResumeActivity activity;
	private final boolean resumeReady;
	
	BatchDeliveryConfirmListener(BatchDeliveryResumeActivity activity, boolean resumeReady) {
		this.activity = activity;
		this.resumeReady = resumeReady;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (resumeReady) {
			// count holds the remaining allowance; e.g. 2 left with 3 selected shows the limit and
			// returns without dismissing the dialog.
			if (activity.count < activity.selectedIds.size()) {
				activity.showMessage("今日还可批量投递" + activity.count + "个职位");
				return;
			}
			
			StringBuffer resumeIds = new StringBuffer();
			for (String id : activity.selectedIds) {
				resumeIds.append(id + ",");
			}
			// drop the trailing comma
			resumeIds.delete(resumeIds.length() - 1, resumeIds.length());
			
			BatchDeliveryResumeActivity.submitBatchApply(activity, resumeIds.toString());
		} 
		else {
			activity.showMessage("请先编辑简历！");
		}
		dialog.dismiss();
	}
}
