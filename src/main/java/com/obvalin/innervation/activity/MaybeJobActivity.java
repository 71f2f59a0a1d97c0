/*
 * Lists jobs similar to the name passed as the job_name extra and opens a keyword search for the
 * one tapped. onCreate builds default search settings and the list, then loadSimilarJobs requests
 * the first page, and MaybeJobSearchCallback receives the reply together with the reset flag.
 * Pull-to-load is disabled and the header is removed, yet onRefresh and onLoadMore still route to
 * loadSimilarJobs.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.GenericListAdapter;
import com.obvalin.innervation.model.JobSearchInfo;
import com.obvalin.innervation.model.JobSearchKeyGroupsInfo;
import com.obvalin.innervation.parser.JobSearchKeySimilarParser;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MaybeJobActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener {
	
	private Context context;
	private String jobName;
	/**
	 * Rows requested per call.
	 */
	private final int pageSize = 20;
	
	XListView jobListView;
	
	private TitleBar titleBar;
	
	GenericListAdapter<JobSearchKeyGroupsInfo> adapter;
	
	/**
	 * Backing list shared with the adapter; its size decides where the next page starts.
	 */
	List<JobSearchKeyGroupsInfo> jobGroups = new ArrayList<JobSearchKeyGroupsInfo>();
	
	private JobSearchInfo searchInfo;
	@Override
	public final void onLoadData() {
		titleBar.applyTheme();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maybe_job_activity);
		context = this ;
		
		
		jobName = getIntent().getStringExtra("job_name");
		
		searchInfo=new JobSearchInfo();
		// The city, type and property codes sent with every request come from these defaults.
		searchInfo.RestoreDefultSet();
		
		titleBar = new TitleBar(this, findViewById(R.id.title_bar),"相似职位");

		jobListView = (XListView) findViewById(R.id.other_maybe_job_listview);		
		jobListView.setOnItemClickListener(this);
		jobListView.setPullLoadEnable(false);
		jobListView.footerView.hide();
		adapter = new MaybeJobAdapter(this, context, jobGroups);
		jobListView.setAdapter(adapter);
		jobListView.removeHeaderView(jobListView.headerView);
		
		jobListView.setXListViewListener(this);
		
		loadSimilarJobs(false);
	}

	
	private void loadSimilarJobs(boolean reset) {
		showLoading();
		RequestSender rs = new RequestSender();		
		TimeoutQuery mq = new TimeoutQuery(context);
		
		JobSearchKeySimilarParser.MyRequestBody body = new JobSearchKeySimilarParser.MyRequestBody();
		// Rows are 1-based and the end is inclusive. A reset asks for rows 1 to 20; with 20 jobs
		// loaded, the next call asks for 21 to 40 (rowTo 41 minus 1).
		int rowFrom = reset ? 1 : jobGroups.size() + 1;
		int rowTo = rowFrom  + pageSize ;
		
		body.setParameter(this.jobName,
						searchInfo.citycode, 
						"001", 
						searchInfo.typecode, 
						searchInfo.propertycode, 
						"0",
						rowFrom + "",
						rowTo - 1 + "");
		
		rs.send("http://203.0.113.40:8088/", body, mq,
				new MaybeJobSearchCallback(this, reset));
	}
	

	@Override
	public final void onLoadMore() {
		loadSimilarJobs(false);
	}

	@Override
	public final void onRefresh() {
		// refresh
		loadSimilarJobs(true);

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.other_maybe_job_listview:
			// The row id, cast to int, indexes jobGroups directly.
			JobSearchKeyGroupsInfo info = jobGroups.get((int)id);
			Intent intent = new Intent(this,
					JobSearchActivity.class);
			// The same searchInfo is changed and reused on each tap, so its name and search type
			// hold the last tapped job.
			searchInfo.searchname=info.name;
			searchInfo.searchtype="keywords";
				
			intent.putExtra("searchInfo", searchInfo);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	
	
}
