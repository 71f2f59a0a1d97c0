/*
 * Loads the jobs for batch delivery into BatchDeliveryResumeActivity. On a success header with a
 * non-empty jobList, it stores the remaining count and replaces deliveryObjects. It then adds each
 * not-yet-applied job id to allIds and sets maxSelectable from the size of allIds. Failures show
 * the server description or a network-error text. Progress is dismissed at the end unless the
 * first check returns.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.BatchDeliveryObject;
import com.obvalin.innervation.parser.BatchDeliveryParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class BatchDeliveryListCallback extends AjaxCallback<JSONObject> {
	final BatchDeliveryResumeActivity activity;
	BatchDeliveryListCallback(BatchDeliveryResumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if(ActivityStack.getInstance().isUnique(activity.currentActivity))
			return;
		
		if (json != null) {
			BatchDeliveryParser parser = new BatchDeliveryParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				if (parser.getResponse().mBody.jobList != null
						&& parser.getResponse().mBody.jobList.size() > 0) {
					activity.count = parser.getResponse().mBody.surPlus;
					activity.deliveryObjects.clear();
					activity.deliveryObjects.addAll(parser.getResponse().mBody.jobList);
					
					for (BatchDeliveryObject bdo : activity.deliveryObjects) {
						// Jobs whose applied flag is "1" are left out of allIds; e.g. 5 jobs with
						// 2 applied give maxSelectable 3 when allIds started empty.
						if (!"1".equals(bdo.applied)) {
							activity.allIds.add(bdo.id);
						}
					}
					activity.maxSelectable = activity.allIds.size();
					activity.adapter.notifyDataSetChanged();
					
					// With no job left to apply for, the cancel button stops responding to taps.
					if (activity.maxSelectable == 0) {
						activity.cancelButton.setClickable(false);
					}
				}
			} 
			else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					activity.showMessage(activity.getResources().getString(R.string.network_error));
				}
			}
		} else {
			activity.showMessage(activity.getResources().getString(R.string.network_error));
		}
		activity.dismissProgress();
	}
}
