/*
 * Fetches up to 20 recommended high-salary jobs in the background and shows them in a
 * pull-to-refresh list, or shows an empty-state layout when none come back. loadJobs sets the
 * shared loading flag and starts LoadJobsTask. The task turns each parsed HighSalaryInfo into a
 * map under the keys that JobAdapter reads. On the UI thread it then replaces the contents of
 * jobList, the list the adapter holds. A refresh started while loading is true is ignored, so only
 * one task runs at a time.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.HighSalaryParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// 每日高薪
public class HighSalaryNewActivity extends BaseActivity {
	private TitleBar titleBar;
	
	/**
	 * This exact list object is passed to the adapter, so it is refilled in place (clear and
	 * addAll) and never reassigned; otherwise the adapter would keep showing the old list.
	 */
	List<Map<String, Object>> jobList = new ArrayList<Map<String, Object>>();
	private JobAdapter adapter;
	/** 数据非空，显示数据 */
	private RelativeLayout dataLayout;
	private LinearLayout noDataLayout;
	private XListView listView;
	/**
	 * Set in loadJobs and cleared in LoadJobsTask.onPostExecute. While true, pull-to-refresh
	 * requests are dropped.
	 */
	private boolean loading = false;
	/**
	 * Gives the refresh time as text; for example, a refresh at 14:05:09 on the 3rd day of a month
	 * shows as yyyy-MM-03 14:05:09 in the listed pattern.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	View rssNotice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_salary_activity);
		// 标题栏
		titleBar = new TitleBar(this, findViewById(R.id.title_bar), "每日高薪", true);
		
		dataLayout = (RelativeLayout) findViewById(R.id.linLayDataXlv);
		rssNotice = findViewById(R.id.high_salary_rss_notice);
		findViewById(R.id.high_salary_rss_notice_close).setOnClickListener(new HideSalaryBannerListener(this));
		noDataLayout = (LinearLayout) findViewById(R.id.linLayNoDataHighSalary);
		
		listView = (XListView) findViewById(R.id.xlvHighSalary);
		adapter = new JobAdapter(this, jobList);
		listView.setAdapter(adapter);
		// All 20 rows arrive in one request, so load-more is turned off and its footer is hidden;
		// only pull-to-refresh reloads.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(dateFormat.format(new Date()));
		// 设置footer
		listView.mFooterView.hide();
		listView.setXListViewListener(new RefreshListener());
		listView.setOnItemClickListener(new HighSalaryItemClickListener(this));
		// The first load passes true so that showLoading displays the progress UI; refreshes pass
		// false because the list's own refresh header already shows progress.
		loadJobs(true);
	}
	
    /**
     * 更新标题栏主题
     */
	@Override
	public final void onLoadData() {
		// 标题栏
		if(titleBar != null){
			titleBar.applyTheme();
		}
	}

	// 列表刷新
	private final class RefreshListener implements XListView.XListViewListener {

		@Override
		public final void onRefresh() {
			if(!loading){
				// Skipped while a task is still running. Otherwise two tasks could both clear and
				// fill jobList.
				loadJobs(false);
			}
		}

		@Override
		public final void onLoadMore() {
		}
		
	}

	// 加载职位信息
	private void loadJobs(boolean reset) {
		// Only the initial load shows the loading UI. The task's onPostExecute calls
		// dismissProgress either way.
		if(reset){
			showLoading();
		}
		loading = true;
		new LoadJobsTask().execute();
	}
	
	// 高薪职位列表
	public final class JobAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Map<String, Object>> jobs;

		public JobAdapter(Context context, List<Map<String, Object>> jobs) {
			this.jobs = jobs;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return jobs.size();
		}

		@Override
		public final Object getItem(int position) {
			return jobs.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows get their texts, image and background cleared first. A job missing a
			// field then shows blank instead of the previous row's value.
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_high_salary, null);
				holder = new ViewHolder();
				holder.jobPostView = (TextView) convertView.findViewById(R.id.tvJobPost);
				holder.companyView = (TextView) convertView.findViewById(R.id.tvCompanyName);
				holder.salaryView = (TextView) convertView.findViewById(R.id.tvSalary);
				holder.stateView = (ImageView) convertView.findViewById(R.id.tvState);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.jobPostView.setText(null);
				holder.companyView.setText(null);
				holder.salaryView.setText(null);
				holder.stateView.setImageBitmap(null);
				holder.stateView.setBackgroundResource(0);
			}
			Map<String, Object> map = jobs.get(position);
			String jobPost = (String) map.get("jobPost");
			if (jobPost != null) {
				// Titles of 8 characters or fewer show in full. Longer ones are cut to their first
				// 7 characters plus "...", so a 10-character title shows 7 characters and the
				// ellipsis.
				if(jobPost.length() > 8){
					jobPost=jobPost.substring(0, 7);
					holder.jobPostView.setText(jobPost + "...");
				}else{
					holder.jobPostView.setText(jobPost);
				}
			}
			String companyName = (String) map.get("companyName");
			if (companyName != null) {
				holder.companyView.setText(companyName);
			}
			String salaryPost = ""; // 薪资
			String maxsalary = (String) map.get("maxsalary");
			String minsalary = (String) map.get("minsalary");
			// Null, "" and "0" all count as a missing bound. With both missing the text is "面议".
			// With min "0" and max "6000" it is "6000以下元/月". With min "5000" and max "8000" it is
			// "5000-8000元/月". Equal bounds show a single figure.
			if ((minsalary == null || "".equals(minsalary) || "0".equals(minsalary) )
					&& (maxsalary == null || "".equals(maxsalary) || "0".equals(maxsalary)) ) {
				salaryPost = salaryPost + "面议";
			} else if (minsalary == null || "".equals(minsalary)
					|| "0".equals(minsalary)) {
				salaryPost = salaryPost + maxsalary + "以下元/月";
			} else if (maxsalary == null || "".equals(maxsalary)
					|| "0".equals(maxsalary)) {
				salaryPost = salaryPost + minsalary + "以上元/月";
			} else if (minsalary.equals(maxsalary)) {
				salaryPost = salaryPost + minsalary + "元/月";
			} else {
				salaryPost = salaryPost + minsalary + "-" + maxsalary
						+ "元/月";
			}

			holder.salaryView.setText(salaryPost);
			String state = (String) map.get("state");
			// Only states "1", "2" and "3" get a label drawable. Any other value, or null, leaves
			// the label cleared.
			if (state != null) {
				if (state.equals("1")) {
					holder.stateView.setBackgroundResource(R.drawable.laber1);
				} else if (state.equals("2")) {
					holder.stateView.setBackgroundResource(R.drawable.laber2);
				} else if (state.equals("3")) {
					holder.stateView.setBackgroundResource(R.drawable.laber3);
				}
			}
			return convertView;
		}

		private final class ViewHolder {
			TextView jobPostView;
			TextView companyView;
			TextView salaryView;
			ImageView stateView;
		}
	}
	
	// 加载数据 
	private final class LoadJobsTask extends AsyncTask<Void, Void, Void>{
		/**
		 * Built fresh in onPreExecute for each run, so rows from a failed or earlier task never
		 * leak into this one.
		 */
		private List<Map<String, Object>> jobItems;
		/**
		 * Stays null on success. It holds the server's msg when code is not "1", or the
		 * network_error string when code is null or the request throws.
		 */
		private String errorMessage;
		
		@Override
		protected final void onPreExecute() {
			jobItems = new ArrayList<Map<String, Object>>();
		}
		
		@Override
		protected final Void doInBackground(Void... params) {
			RequestObject obj = new RequestObject();
			obj.method = "isw.recommend.list";
			obj.format = "xml";
			// Asks for items 1 through 20 under the HSP_JOB key. This is why load-more is
			// disabled.
			obj.map.put("key", "HSP_JOB");
			obj.map.put("beginindex", "1");
			obj.map.put("endindex", "20");
			
			String requestBodyString = RequestBuilder.build(obj);
			HighSalaryParser parser = new HighSalaryParser();
			try {
				ResponseObject responseObj = ResponseParser.fetchXml(
						requestBodyString, parser);
				// 当前界面有效的情况下
				if (!ActivityStack.getInstance().isUnique(HighSalaryNewActivity.this)) {
					if (responseObj.code != null) {
						if (responseObj.code.equals("1")) {
							// A code of "1" with a null or empty dataList leaves jobItems empty
							// and errorMessage null. onPostExecute then shows the no-data layout.
							if (responseObj.dataList != null && !responseObj.dataList.isEmpty()) {
								// 数据 非空
								for (int i = 0; i < responseObj.dataList.size(); i++) {
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("jobId",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).id);
									map.put("jobPost",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).jobname);
									map.put("publishTime",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).publishtime);
									map.put("companyName",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).entname);
									map.put("minsalary",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).minsalary);
									map.put("maxsalary",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).maxsalary);
									// The work-mode code is stored as "state", and getView maps it
									// to a label drawable.
									map.put("state",((HighSalaryParser.HighSalaryInfo)responseObj.dataList.get(i)).workmodecode);
									jobItems.add(map);
								}
							}
						} else {
							errorMessage = responseObj.msg;
						}
					}else{
						errorMessage = getResources().getString(R.string.network_error);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// 当前界面有效的情况下
				if (!ActivityStack.getInstance().isUnique(HighSalaryNewActivity.this)) {
					errorMessage = getResources().getString(R.string.network_error);
				}
			}
			
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!ActivityStack.getInstance().isUnique(HighSalaryNewActivity.this)) {
				// On error the old jobList is kept and only the message is shown, so a failed
				// refresh does not blank the list.
				if(errorMessage != null && !errorMessage.equals("")){
					showMessage(errorMessage);
				} else {
					// 加载成功
					if(jobItems.size() > 0){
						// Replaces the list only when something arrived. An empty success switches
						// to the no-data layout but leaves jobList as it was.
						jobList.clear();
						jobList.addAll(jobItems);
						adapter.notifyDataSetChanged();
						dataLayout.setVisibility(View.VISIBLE);;
						noDataLayout.setVisibility(View.GONE);
					} else {
						// 数据为空值
						dataLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
					}	
				}
				// These steps run after both the error and the success paths, so the refresh
				// header, the progress UI and the loading flag are reset either way.
				listView.stopRefresh();
				dismissProgress();
				loading = false;
			}
		}
	}
	
	/**
	 * Offers a paid view with a cancel button and a free-use button. The position is passed to the
	 * free-use listener so that it can open that row's details.
	 */
	public final void showPayDialog(int position){
		 final JobDialog dialog = new JobDialog(currentActivity);
		 dialog.setMessage("查看本条信息需付费1元现在可以享受短期免费服务");
		 dialog.setNegativeButton("取消", new DismissDialogListener(this));
		 dialog.setPositiveButton("免费使用", new JobDetailsDialogListener(this, position));
		 dialog.show();
	}
}
