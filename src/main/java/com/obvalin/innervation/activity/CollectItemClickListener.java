/*
 * Opens the detail screen for a tapped entry in the collection list. Position 0 is skipped, and
 * other positions map to collectList at pos - 1. The entry's type string selects the target
 * activity and its extras. Types 7 and 9, unknown types and a null type start nothing, and type 9
 * also shows a message that the job was deleted.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.model.UserCenterInfo;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {

	final CollectListActivity host;
	CollectItemClickListener(CollectListActivity host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
		// The list has one leading row outside collectList, so a tap at position 3 reads index 2.
		if (pos == 0) {
			return;
		} else {
			UserCenterInfo info = host.collectList.get(pos - 1);
			String jobId = info.id;
			Intent intent = new Intent();
			if (info.type != null) {
				if ("0".equals(info.type)) {
					// A null or "1" istutor opens the web detail page in FamilyActivity, passing
					// the entry's id as jobId and its jobId as id; any other value opens
					// JobDetailsActivity.
					if (info.istutor == null || "1".equals(info.istutor)) {
						intent.setClass(host.currentActivity, FamilyActivity.class);
						intent.putExtra("url", "http://203.0.113.10:80/touch/teach/appdetail?jobId=" + info.id + "&id="
								+ info.jobId + "&t=" + 1);
						intent.putExtra("type", "appdetail");
					} else {
						intent.setClass(host.currentActivity, JobDetailsActivity.class);
						// This "2" is overwritten by workmodecode just below, because putExtra
						// replaces the value stored under the same key.
						intent.putExtra("jobType", "2");
					}
					intent.putExtra("jobType", info.workmodecode);
					intent.putExtra("jobId", jobId);
				} else if ("1".equals(info.type)) {
					intent.setClass(host.currentActivity, WritingsActivity.class);
					// Types 1, 5 and 6 all open WritingsActivity with a NewsInfo built by the
					// host; they differ only in the treasure_type, targettype and type extras.
					intent.putExtra("newsInfo", host.toNewsInfo(info));
					intent.putExtra("targettype", "11");
					intent.putExtra("treasure_type", "2");
					intent.putExtra("type", "11");
				} else if ("2".equals(info.type)) {
					intent.setClass(host.currentActivity, XuanJiangHuiDetailsAcitvity.class);
					intent.putExtra("id", info.id);
					// For types 2 and 3, type is an int extra, while the other branches pass it as
					// a string, so the receiver must read it with the matching getter.
					intent.putExtra("type", 1);
				} else if ("3".equals(info.type)) {
					intent.setClass(host.currentActivity, CampusJobDetailActivity.class);
					intent.putExtra("id", info.id);
					intent.putExtra("type", 2);
				} else if ("6".equals(info.type)) {
					intent.setClass(host.currentActivity, WritingsActivity.class);
					intent.putExtra("newsInfo", host.toNewsInfo(info));

					intent.putExtra("treasure_type", "4");
					intent.putExtra("targettype", "12");
					intent.putExtra("type", "12");

				} else if ("5".equals(info.type)) {
					intent.setClass(host.currentActivity, WritingsActivity.class);
					intent.putExtra("newsInfo", host.toNewsInfo(info));
					intent.putExtra("treasure_type", "4");
					intent.putExtra("targettype", "13");
					intent.putExtra("type", "13");

				} else if ("4".equals(info.type)) {
					intent.setClass(host.currentActivity, FamilyActivity.class);
					intent.putExtra("url", "http://203.0.113.10:80/touch/teach/appdetail?jobId=" + info.id + "&id="
							+ info.jobId + "&t=" + 1);
					intent.putExtra("type", "appdetail");

				} else if ("7".equals(info.type)) {
					return;
				} else if ("8".equals(info.type)) {
					// Type 8 replaces the intent entirely, passing id and entId with isShowMore
					// set to false.
					intent = new Intent(host.currentActivity, ArticleDetailActivity.class);
					intent.putExtra("id", info.id);
					intent.putExtra("entId", info.entId);
					intent.putExtra("isShowMore", false);
				} else if ("9".equals(info.type)) {
					// 被删除的职位的标识
					host.showMessage("该职位已被删除！");
					return;
				} else {
					return;
				}
				// Only branches that do not return early get this far.
				host.startActivity(intent);
			}
		}
	}
}
