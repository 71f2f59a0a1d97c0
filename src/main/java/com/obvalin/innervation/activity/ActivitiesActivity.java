/*
 * Lists activities fetched page by page from the server in an XListView, and opens an entry's
 * androidLink through LoginHelper when it is tapped. loadActivities computes the index window for
 * each page. It sends the request with an ActivitiesListCallback that is told whether the call was
 * a refresh or an append to items. The first load runs from onCreate after showLoading.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ActivityListAdapter;
import com.obvalin.innervation.model.ActivityModle;
import com.obvalin.innervation.parser.ActivitiesListParser;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.XListViewListener {
	private final String tag = ActivitiesActivity.class.getSimpleName();
	XListView listView;
	ActivityListAdapter adapter;
	List<ActivityModle> items;
	TextView emptyView;
	private TitleBar titleBar;

	@Override
	public final void onLoadData() {
		// Assumes onCreate has already created titleBar, since there is no null check here.
		titleBar.applyTheme();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act);
		items = new ArrayList<ActivityModle>();
		adapter = new ActivityListAdapter(this, items);
		titleBar = new TitleBar(currentActivity,
				findViewById(R.id.title_bar), "", true);
		titleBar.setTitle("活动专区");
		listView = (XListView) this.findViewById(R.id.xListview_activity_act);
		listView.setAdapter(adapter);
		// Load-more is turned off, the footer hidden and the header view removed, so the list
		// starts without pull controls.
		listView.setPullLoadEnable(false);
		listView.footerView.hide();
		listView.removeHeaderView(listView.headerView);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) findViewById(R.id.textNoInfo);

		showLoading();
		loadActivities(false);
	}

	/**
	 * 加载活动信息
	 * 
	 * @param isReload
	 *            是刷新还是加载更多
	 */
	private void loadActivities(final boolean isReload) {
		// 创建一个请求发送器
		RequestSender sender = new RequestSender();
		TimeoutQuery timeoutable = new TimeoutQuery(this);
		ActivitiesListParser.MyRequestBody requestBody = new ActivitiesListParser.MyRequestBody();
		// Indexes are 1-based and inclusive. With pageSize 10, a reload asks for 1 to 10, while a
		// load after 10 items asks for 11 to 20.
		int beginIndex = isReload ? 1 : items.size() + 1;
		requestBody.parameter.beginIndex = beginIndex;
		requestBody.parameter.endIndex = beginIndex + pageSize - 1;
		sender.send(
				"http://203.0.113.40:8088/",
				requestBody, timeoutable, new ActivitiesListCallback(this,
						isReload));
	}

	private int pageSize = 10;

	@Override
	public final void onLoadMore() {
		loadActivities(false);
	}

	@Override
	public final void onRefresh() {
		loadActivities(true);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The row id, not the position, indexes items, so this relies on the adapter's ids
		// matching list positions.
		ActivityModle modle = items.get((int) id);
		String androidLink = modle.androidLink;
		{
			LoginHelper loginHelper = new LoginHelper();
			loginHelper.toColumn(ActivitiesActivity.this, androidLink);
		}
	}

}
