/*
 * Handles the reply to a batch job application submitted from BatchDeliveryResumeActivity. A
 * success header opens the delivery dialog; failures show the server description or the
 * network-error text. The commit button is made clickable again and progress dismissed at the end,
 * on both success and failure.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.BatchApplyParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class BatchApplyCallback extends AjaxCallback<JSONObject> {
	final BatchDeliveryResumeActivity activity;
	BatchApplyCallback(BatchDeliveryResumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// An early return here skips the button and progress reset at the end.
		if(ActivityStack.getInstance().isUnique(activity.currentActivity))
			return;
		
		if (json != null) {
			BatchApplyParser parser = new BatchApplyParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				activity.showDeliveryDialog(activity.currentActivity, true);
			} 
			else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} 
				else {
					activity.showMessage(activity.getResources().getString(R.string.network_error));
				}
			}
		} 
		else {
			activity.showMessage(activity.getResources().getString(R.string.network_error));
		}
		ViewUtils.setClickable(activity.commitButton, true);
		activity.dismissProgress();
	}
}
