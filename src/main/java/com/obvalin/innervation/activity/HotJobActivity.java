/*
 * Lists other jobs for a category, excluding the job given as outJobId, and opens the job-details
 * screen for a tapped row. Jobs are requested in pages of 20 through RequestSender. HotJobCallback
 * gets the reset flag so that it can tell a reload from an appended page.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.parser.HotJobParser;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门招聘
 */
public class HotJobActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener {
	TitleBar titleBar;
	private String categoryId;
	XListView listView;
	TextView emptyView;
	com.obvalin.innervation.adapter.HotJobAdapter adapter;
	List<HotJobObject> hotJobs;
	/** 每页数据大小 */
	private final int pageSize = 20;
	private String outJobId = "";
	String company = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_job);

		categoryId = getIntent().getStringExtra("id");
		outJobId = getIntent().getStringExtra("outJobId");
		company = getIntent().getStringExtra("company");
		// The title becomes "其他职位(...)" only when a company extra is present; otherwise the raw
		// extra, possibly null, is used as the title.
		if (!TextUtils.isEmpty(company)) {
			company = "其他职位(" + company + ")";
		}
		hotJobs = new ArrayList<HotJobObject>();
		adapter = new com.obvalin.innervation.adapter.HotJobAdapter(this, hotJobs);

		// initial title bar
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), company, true);

		listView = (XListView) findViewById(R.id.xListview_hot_job);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(false);
		listView.footerView.hide();
		listView.setAdapter(adapter);
		// The list shows no header view, and load-more is disabled, so onRefresh and onLoadMore do
		// not come from the usual pull gestures here.
		listView.removeHeaderView(listView.headerView);
		listView.setXListViewListener(this);

		emptyView = (TextView) findViewById(R.id.tvNoData_hot_job);

		showLoading();
		// Passing false is the same as a reset here, because the list is still empty and the start
		// index works out to 1.
		loadJobs(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.xListview_hot_job) {
			// The row is looked up by the item id the list reports, not by its position.
			HotJobObject obj = hotJobs.get((int) id);
			Intent intent = new Intent(this, JobDetailsActivity.class);
			intent.putExtra("jobId", obj.jobId);
			intent.putExtra("jobType", obj.type);
			startActivity(intent);
		}
	}

	private void loadJobs(boolean reset) {
		RequestSender service = new RequestSender();
		TimeoutQuery timeoutQuery = new TimeoutQuery(this);
		HotJobParser.MyRequestBody mrb = new HotJobParser.MyRequestBody();
		int start;
		if (reset) {
			start = 1;
		} else {
			// Continues after the rows already held; with 20 loaded, the next request covers items
			// 21 to 40.
			start = hotJobs.size() + 1;
		}
		mrb.setParameter(start, (start + pageSize - 1), categoryId, outJobId);
		service.send("http://203.0.113.40:8088/", mrb, timeoutQuery, new HotJobCallback(this, reset));
	}

	/**
	 * 更新界面皮肤样式
	 */
	@Override
	public final void onLoadData() {
		// 标题栏
		titleBar.applyTheme();
	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onLoadMore() {
		loadJobs(false);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onRefresh() {
		loadJobs(true);
	}
}
