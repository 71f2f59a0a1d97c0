/*
 * Handles one page of the article list reply. It stamps and stops the pull-to-refresh header,
 * parses the JSON with ArticleListParser, and appends entArticles to the activity's list, clearing
 * it first on a refresh. Load-more stays on only while the loaded count is below the server's
 * total. When the list ends up empty, the list view is hidden and noDataView shows a message
 * chosen by the activity's type.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ArticleListParser;
import com.obvalin.innervation.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class ArticleListCallback extends AjaxCallback<JSONObject> {
	final ArticleListActivity activity;
	private final boolean refresh;
	
	ArticleListCallback(ArticleListActivity activity, boolean refresh) {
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
			
			ArticleListParser parser = new ArticleListParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				if (refresh) {
					activity.articles.clear();
				}
				if (parser.getResponse().mBody.entArticles != null) {
					activity.articles.addAll(parser.getResponse().mBody.entArticles);
				}
				
				// e.g. a total of 25 with 20 loaded keeps pull-up loading on; once the next page
				// brings the count to 25, it turns off.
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
		
		// Runs after errors too, so a failed load with earlier pages kept leaves the list visible.
		if (activity.articles.isEmpty()) {
			activity.listView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
			// Types 0 to 3 each get their own empty text; any other type falls back to a generic
			// one.
			switch (activity.type) {
			case 0:
				activity.noDataView.setText("暂无更多文章信息");
				break;
			case 1:
				activity.noDataView.setText("暂无企业风采信息");
				break;
			case 2:
				activity.noDataView.setText("暂无企业攻略信息");
				break;
			case 3:
				activity.noDataView.setText("暂无企业图集信息");
				break;
			default:
				activity.noDataView.setText("暂无信息");
				break;
			}
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
		}
	}
}
