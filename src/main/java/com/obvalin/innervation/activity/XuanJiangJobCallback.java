/*
 * Handles the JSON reply that lists other career talks for the detail screen. It ignores the reply
 * when the activity is gone or the reply is null. On respCode "2000" it builds a CampusJob from at
 * most the first three talks, re-enables the error image and favorite button, and passes the
 * stored detail and the job list to showDetail. Any other respCode leaves the screen as it was.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.model.CareerTalkOtherInfo;
import com.obvalin.innervation.parser.CareerTalkOtherParser;
import com.obvalin.innervation.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class XuanJiangJobCallback extends AjaxCallback {
	final XuanJiangHuiDetailsAcitvity activity;
	private final CampusJobDetail detail;

	public final void callback(String url, Object response, AjaxStatus status) {

		JSONObject json = (JSONObject) response;

		// The liveness check keeps a late reply from touching the views of a finished activity.
		if ((!ViewUtils.isActivityAlive(this.activity.currentActivity))
				|| (json == null)) {
			return;
		}
		System.out.println(json.toString());
		String log = "zwzre===" + json.toString();
		CareerTalkOtherParser parser = new CareerTalkOtherParser(json);
		if ("2000".equals(parser.getResponse().mHeader.respCode)) {
			int tempTotal = parser
					.getResponse().mBody.total;
			CampusJob job = new CampusJob();
			// The list starts out empty, so a total of 0 still shows the detail, just with no
			// related talks.
			job.list = new ArrayList<CampusJobItem>();
			// campusTalkList is read only when the body reports a nonzero total.
			if (tempTotal != 0) {
				List<CareerTalkOtherInfo> tempList = parser
						.getResponse().mBody.campusTalkList;
				// With five talks, items are made for indices 0, 1 and 2; the loop still visits 3
				// and 4 but adds nothing for them.
				for (int i = 0; i < tempList.size(); i++) {
					if (i < 3) {// only the first three talks are listed
						CareerTalkOtherInfo tempItem = tempList
								.get(i);
						CampusJobItem job_item = new CampusJobItem();
						job_item.id = tempItem.campusTalkId;
						job_item.title = tempItem.campusTalkName;
						job.list.add(job_item);
					}
				}
			}
			ViewUtils.setClickable(this.activity.errorImage, true);
			ViewUtils.setEnabled(this.activity.favoriteButton, true);
			XuanJiangHuiDetailsAcitvity.showDetail(this.activity,
					this.detail, job);
		}
	}

	XuanJiangJobCallback(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity,
			CampusJobDetail paramCampusJobDetail) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
		this.detail = paramCampusJobDetail;
	}
}
