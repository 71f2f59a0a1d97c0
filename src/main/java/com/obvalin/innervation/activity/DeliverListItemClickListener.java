/*
 * Opens the detail screen for a tapped delivery record. Records with a null type are ignored.
 * Otherwise istutor picks the target. A value other than "1" opens the job details screen with the
 * record's id and work mode. "1" or null opens the family screen with a detail page URL built from
 * the record.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.UserCenterInfo;

final class DeliverListItemClickListener implements AdapterView.OnItemClickListener {
	final DeliverListActivity activity;

	DeliverListItemClickListener(DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int pos, long arg4) {
		// The list's header is removed, so the row id (the record's index; -1 on the footer) picks
		// the record.
		if (arg4 >= 0) {
			UserCenterInfo usercenterinfo = activity.deliverList.get((int) arg4);
			String s = usercenterinfo.id;
			Intent intent = new Intent();
			if (usercenterinfo.type != null) {
				if (usercenterinfo.istutor != null && !"1".equals(usercenterinfo.istutor)) {
					intent.setClass(activity.currentActivity, JobDetailsActivity.class);
					intent.putExtra("jobId", s);
					intent.putExtra("jobType", usercenterinfo.workmodecode);
				} else {
					intent.setClass(activity.currentActivity, FamilyActivity.class);
					// The record's id fills the jobId parameter and its jobId fills the id
					// parameter.
					intent.putExtra("url", (new StringBuilder("http://203.0.113.10:80/touch/teach/appdetail?jobId="))
							.append(usercenterinfo.id).append("&id=")
							.append(usercenterinfo.jobId).append("&t=1")
							.toString());
					intent.putExtra("type", "appdetail");
				}
				activity.startActivity(intent);
			}
		}
	}
}
