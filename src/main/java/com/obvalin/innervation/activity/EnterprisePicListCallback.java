/*
 * Handles one page of the enterprise picture list for ArticleListActivity, sharing the activity's
 * articles list, adapter and list view with ArticleListCallback. It stamps and stops the refresh
 * header, parses the JSON with EnterprisePicParser, clears the list on refresh and appends
 * entArticles. Load-more stays on while fewer items are held than the reply's total. An empty list
 * shows a fixed no-data text.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.EnterprisePicParser;
import com.obvalin.innervation.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class EnterprisePicListCallback extends AjaxCallback<JSONObject> {
	final ArticleListActivity activity;
	private final boolean refresh;
	
	EnterprisePicListCallback(ArticleListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if(ActivityStack.getInstance().isUnique(activity))
			return;
		
		activity.listView.setRefreshTime(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date()));
		activity.listView.stopRefresh();
		activity.dismissProgress();
		
		if (json != null) {
			System.out.println(json.toString());
			
			EnterprisePicParser parser = new EnterprisePicParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				// Without refresh the page is appended, so pages accumulate, e.g. two pages of 10
				// give 20 items.
				if (refresh) {
					activity.articles.clear();
				}
				if (parser.getResponse().mBody.entArticles != null) {
					activity.articles.addAll(parser.getResponse().mBody.entArticles);
				}
				
				if (activity.articles.size() < parser.getResponse().mBody.total) {
					activity.listView.setPullLoadEnable(true);
					activity.listView.footerView.show();
				} else {
					activity.listView.setPullLoadEnable(false);
					activity.listView.footerView.hide();
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					activity.showToastRes(R.string.network_error);
				}
			}
		} else {
			activity.showToastRes(R.string.network_error);
			System.out.println(status.getMessage());
		}
		
		// Runs after failed replies too, so items kept from earlier pages stay visible.
		if (activity.articles.isEmpty()) {
			activity.listView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
			activity.noDataView.setText("暂无每日精彩信息");
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
		}
	}
}
