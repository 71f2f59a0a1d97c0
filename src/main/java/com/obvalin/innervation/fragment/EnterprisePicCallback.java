/*
 * Applies one page of album articles from EnterprisePicParser to InfoFragment's list. A refresh
 * replaces entArticles, and any other call appends the page. The server total then decides whether
 * pull-to-load stays enabled. Errors show a toast with respDesc when present, or the generic
 * network error.
 */
package com.obvalin.innervation.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.EnterprisePicParser;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 获取企业图册列表回调
 */
final class EnterprisePicCallback extends AjaxCallback<JSONObject> {
	/** 所属组件 */
	final InfoFragment owner;
	/** 是否刷新数据 */
	private final boolean refresh;
	/** 构造企业图册列表回调 */
	EnterprisePicCallback(InfoFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public final void callback(String url, JSONObject result, AjaxStatus status) {
		// The refresh time is stamped and the indicator stopped before the detach check, so the
		// list stops refreshing even when the result is dropped.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		owner.listView.setRefreshTime(df.format(new Date()));
		owner.listView.stopRefresh();
		if(owner.getActivity() == null) {
			// owner is detached from its activity
			return;
		}
		if (result != null) {
			System.out.println(result.toString());
			EnterprisePicParser parser = new EnterprisePicParser(result);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				if (refresh) {
					owner.entArticles.clear();
				}
				if (parser.getResponse().mBody.entArticles != null) {
					owner.entArticles.addAll(parser.getResponse().mBody.entArticles);
				}
				// A page whose entArticles is null still updates totalCount. With a total of 25
				// and pages of 10, the list holds 10 and then 20, both below 25, so pull-load and
				// the footer stay on. The third page brings 25, which is not below 25, so both are
				// switched off.
				owner.totalCount = parser.getResponse().mBody.total;
				if (owner.entArticles.size() < owner.totalCount) {
					owner.listView.setPullLoadEnable(true);
					owner.listView.mFooterView.show();
				} else {
					owner.listView.setPullLoadEnable(false);
					owner.listView.mFooterView.hide();
				}
				owner.adapter.notifyDataSetChanged();
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					Toast.makeText(owner.getActivity(),
							parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(owner.getActivity(), R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(owner.getActivity(), R.string.network_error,
					Toast.LENGTH_SHORT).show();
			System.out.println(status.getMessage());
		}
	}
}
