/*
 * Handles the JSON reply for one page of the activities list. It first stamps and stops the
 * pull-to-refresh header, then parses the reply with ActivitiesListParser. It appends activityList
 * to the activity's items, clearing them first on a refresh, and turns load-more on or off
 * depending on whether the page had entries. Error replies show a toast. The final step swaps the
 * list for emptyView whenever no items remain. All state lives on the owning ActivitiesActivity,
 * whose fields this callback writes directly.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ActivitiesListParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.DateUtil;

import org.json.JSONObject;

final class ActivitiesListCallback extends AjaxCallback<JSONObject> {
	final ActivitiesActivity activity;
	/**
	 * When true, this reply starts a fresh list, so old items are dropped before the new page is
	 * added.
	 */
	private final boolean refresh;
	
	ActivitiesListCallback(ActivitiesActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
		
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		// Returns before touching any view when ActivityStack.isUnique reports true for this
		// activity.
		if(ActivityStack.getInstance().isUnique(activity))
			return;
		
		activity.listView.setRefreshTime(DateUtil.formatCurrentTime(null));
		activity.listView.stopRefresh();
		activity.dismissProgress();
		
		if (json != null) {
			System.out.println(json.toString());
			ActivitiesListParser parser = new ActivitiesListParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				// A refresh clears the list and re-enables load-more; the page check below may
				// switch it off again, e.g. a refresh that returns an empty list ends with the
				// footer hidden.
				if (refresh) {
					activity.items.clear();
					activity.listView.setPullLoadEnable(true);
					activity.listView.footerView.show();
				}
				// A null activityList leaves the load-more state as it was, including the enabled
				// state a refresh just set.
				if (parser.getResponse().mBody.activityList != null) {
					if (parser.getResponse().mBody.activityList.size()>0) {
						activity.items.addAll(parser.getResponse().mBody.activityList);
						activity.listView.setPullLoadEnable(true);
						activity.listView.footerView.show();
					}else{
						activity.listView.setPullLoadEnable(false);
						activity.listView.footerView.hide();
					}
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					Toast.makeText(activity,
							parser.getResponse().mHeader.respDesc,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
			System.out.println(status.getMessage());
		}

		// Runs after errors too, so items kept from earlier pages stay visible even when this
		// reply failed.
		if (activity.items.isEmpty()) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
