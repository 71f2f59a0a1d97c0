/*
 * Shows campus talks or job fairs in an expandable list, with one group per date. Each load runs
 * on a JobListThread. The thread builds a request from the fragment's shared filter fields
 * (keyword, university, city, date range, finished-only flag, default-city flag and page start),
 * fetches and parses the XML, and then posts either a CampusJobUpdater or an ErrorToastRunnable to
 * the main handler. The public filter methods change those fields, reset paging to 1 and start a
 * new thread, but they only load once onCreateView has set initialized. The adapter reads jobList
 * directly, treating each entry as a group whose children are its own list. PraiseConfigTask
 * fetches a source config string into static fields chosen by jobType.
 */
package com.obvalin.innervation.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UniversityInfo;
import com.obvalin.innervation.parser.CampusJobParser;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.XExpandableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 找工作页面 */
public final class CampusJobFragment extends BaseFragment {
	CampusJobAdapter adapter;
	Context context;

	/**
	 * A value of 2 selects the job-fair method and the job-fair empty image. Any other value uses
	 * the campus-talk method and sends the current user id.
	 */
	int jobType = 1;

	XExpandableListView listView; // 校招职位
	/**
	 * Each entry is one group: its holdTime is the header text and its list holds the rows. The
	 * adapter indexes into this list by position.
	 */
	ArrayList<CampusJob> jobList;
	/**
	 * Bound to the thread that creates the fragment. onDestroy sets it to null, after which the
	 * loader threads post nothing and skip their error handling.
	 */
	private Handler handler = new Handler();
	View emptyView;

	/**
	 * Paging is 1-based and the range is inclusive: a request covers beginIndex to beginIndex +
	 * pageSize - 1, so 1–20, then 21–40.
	 */
	int beginIndex = 1;
	final int pageSize = 20;

	String keyword = "";
	private String universityId;
	/** 城市ID */
	private String cityCode;
	String sortOrder;

	boolean isLoading, showAll = true;
	boolean isRefreshing = true;
	/**
	 * Sent as startdate and enddate only when not blank and not "-1". An end date is only sent
	 * together with a start date.
	 */
	private String startDate;
	private String endDate;
	/**
	 * A value of "1" takes priority over any date range and sends isover=1 instead.
	 */
	String isOverFilter = "0";
	/**
	 * Receives one empty Message after each load attempt that is not abandoned, whether it
	 * succeeded or failed.
	 */
	private Handler callbackHandler;
	/**
	 * Sent as defaultcity. It is 1 for the first load, and every filter method that loads sets it
	 * to 0.
	 */
	private int defaultCity = 1;
	private boolean initialized;
	TextView dateText;
	CampusJob currentJob;
	/**
	 * Holds year, month and day. Calendar.MONTH is zero-based, so 1 is added to get the calendar
	 * month.
	 */
	int[] dateParts = new int[3];
	int totalCount;

	/**
	 * The job type stays at 1 unless setJobType is chained on the result. That call must come
	 * before onCreateView for the empty image to match.
	 */
	public static CampusJobFragment newInstance() {
		CampusJobFragment f = new CampusJobFragment();

		Bundle args = new Bundle();
		args.putInt("index", 0);
		f.setArguments(args);

		return f;
	}

	/**
	 * Static, so the values are shared by every instance. PraiseConfigTask writes one or the other
	 * depending on the jobType of the instance that ran it.
	 */
	public static String sourceConfigText = "", jobFairSourceConfig = "";

	/**
	 * Every instance sends one request. The keyword is captured at construction, but all the other
	 * filters are read from the fragment's fields when run executes on the background thread. The
	 * thread object itself is handed to CampusJobUpdater and ErrorToastRunnable.
	 */
	final class JobListThread extends Thread {
		final CampusJobFragment fragment = CampusJobFragment.this;
		boolean isRefresh;
		String errorMessage;
		boolean mergedIntoLast;
		String todayText;
		private String searchKeyword;

		public JobListThread(String kw, boolean isRefresh) {
			searchKeyword = kw;
			this.isRefresh = isRefresh;
		}

		public final void run() {
			RequestObject model = new RequestObject();
			model.method = "isw.campustalk.list2";
			if (jobType == 2) {
				model.method = "isw.jobfairs.list";
			} else {
				if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
					model.map.put("userid", AppConstants.currentUserId);
				}

			}

			// Whitespace-only keywords are skipped. Others are URL-encoded as UTF-8, so "java dev"
			// is sent as "java+dev".
			if (searchKeyword != null && !"".equals(searchKeyword.trim())) {
				try {
					model.map.put("keywords", URLEncoder.encode(searchKeyword, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// "-1" and blank both mean "any", so no university parameter is sent.
			if (universityId != null && !"".equals(universityId.trim()) && !"-1".equals(universityId)) {
				model.map.put("university", universityId);
			}
			if (cityCode != null && !"".equals(cityCode.trim()) && !"-1".equals(cityCode)) {
				model.map.put("citycode", cityCode);
			}
			// Precedence: finished-only first, then an explicit start date, then, for job fairs
			// only, today's date as the start.
			if ("1".equals(isOverFilter)) {
				model.map.put("isover", "1");
			} else if (startDate != null && !"".equals(startDate.trim()) && !"-1".equals(startDate)) {
				model.map.put("startdate", startDate);
				if (endDate != null && !"".equals(endDate.trim()) && !"-1".equals(endDate)) {
					model.map.put("enddate", endDate);
				}
			} else if (jobType == 2) {
				model.map.put("startdate", DateUtil.formatCurrentTime("yyyy-MM-dd"));

			}

			model.map.put("defaultcity", "" + defaultCity);

			// For example, beginIndex 21 and pageSize 20 send beginindex=21 and endindex=40.
			model.map.put("beginindex", beginIndex + "");
			model.map.put("endindex", (beginIndex + pageSize - 1) + "");
			String str = model.toString();
			String requestString = RequestBuilder.build(model);
			CampusJobParser p = new CampusJobParser();

			try {
				// Blocks this background thread until the response has been parsed.
				ResponseObject response = ResponseParser.fetchXml(requestString, p);
				// Leaving here skips both the callback message and the error toast.
				if (ViewUtils.isActivityDead(getActivity())) {
					return;
				}
				// Code "1" means success. Any other code uses the server's msg, and a missing code
				// is treated as a network error.
				if (response.code != null) {
					if (response.code.equals("1") && handler != null) {
						handler.post(new CampusJobUpdater(this, response));
					} else {
						errorMessage = response.msg;
					}
				} else if (handler != null) {
					errorMessage = getResources().getString(R.string.network_error);

				}
			} catch (Exception e11) {
				e11.printStackTrace();

				if (handler != null) {

					errorMessage = getResources().getString(R.string.network_error);
				}
			}
			if (callbackHandler != null) {
				Message message = new Message();
				callbackHandler.sendMessage(message);
			}
			if (errorMessage != null && handler != null) {

				// Steps back one page so a retry asks for the same range: a failed load starting
				// at 21 sets beginIndex back to 1.
				if (beginIndex != 1) {
					beginIndex -= pageSize;

				}
				handler.post(new ErrorToastRunnable(this));
			}
		}
	}

	final class CampusJobAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Group 2, child 5 gives id 2005. Ids are unique only while a group has fewer than
			// 1000 children.
			return groupPosition * 1000 + childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int itemIndex, boolean isLastChild, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one. A new row is inflated with no parent.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.campusjobfragment_childitem, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.tvtitle_campusjobfragment_childitem);
			View divider = (View) convertView.findViewById(R.id.divider_campusjobfragment_childitem);
			TextView city = (TextView) convertView.findViewById(R.id.tvcity_campusjobfragment_childitem);

			TextView university = (TextView) convertView.findViewById(R.id.tvuniversity_campusjobfragment_childitem);
			TextView tvtime = (TextView) convertView.findViewById(R.id.tvtime_campusjobfragment_childitem);

			// Hides the divider under the last child of every group except the final group. With
			// groups of sizes 3 and 2, group 0 child 2 has no divider, but group 1 child 1 keeps
			// it.
			if (itemIndex == jobList.get(groupPosition).list.size() - 1 && groupPosition != jobList.size() - 1) {
				divider.setVisibility(View.GONE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}

			title.setText(jobList.get(groupPosition).list.get(itemIndex).title);
			city.setText(jobList.get(groupPosition).list.get(itemIndex).city);
			university.setText(jobList.get(groupPosition).list.get(itemIndex).university);
			tvtime.setText(jobList.get(groupPosition).list.get(itemIndex).time);

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return jobList.get(groupPosition).list.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return jobList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.campusjobfragment_parentitem, null);
			}
			// The theme colours are rebuilt on every call, so header text picks up the current
			// theme.
			ThemeUtil.ThemeColors colors = ThemeUtil.createTheme(context);
			TextView time = (TextView) convertView.findViewById(R.id.tvtime_campusjobfragment_parentitem);
			time.setTextColor(colors.themeColor);
			time.setText(jobList.get(groupPosition).holdTime);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	@Override
	public void applyTheme() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.campusjobfragment, container, false);
		context = getActivity();
		// The empty-state view is inflated on its own and added as the list header, so it scrolls
		// with the list. It starts hidden.
		View lh = View.inflate(context, R.layout.campusempty, null);
		emptyView = lh.findViewById(R.id.ll_partjob_empty);
		ImageView emptyImage = (ImageView) lh.findViewById(R.id.iv_partjob_empty);

		// Because the image is chosen here, a jobType set after the view is created changes later
		// requests but not this image.
		if (jobType == 1) {
			emptyImage.setImageResource(R.drawable.hgx_ts);
		} else if (jobType == 2) {
			emptyImage.setImageResource(R.drawable.hgx_ts2);
		}

		// One params object is shared by the image and the empty container: horizontally centred,
		// with a 30 px top margin.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 30, 0, 0);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		View emptyLayout = lh.findViewById(R.id.iv_partjob_empty);
		emptyLayout.setLayoutParams(param);
		emptyView.setLayoutParams(param);
		emptyView.setVisibility(View.GONE);
		jobList = new ArrayList<CampusJob>();
		dateText = (TextView) view.findViewById(R.id.tvByDate_campusjobfragment);
		listView = (XExpandableListView) view.findViewById(R.id.lv_campusjobfragment);
		listView.addHeaderView(lh);
		listView.setPullLoadEnable(false);
		adapter = new CampusJobAdapter();
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		// The load-more footer stays hidden, and pull-to-load is disabled just above.
		listView.mFooterView.hide();
		listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
		listView.setXListViewListener(new ExpandableListLoadListener(this));
		listView.setOnChildClickListener(new CampusJobChildClickListener(this));

		dateParts[0] = Calendar.getInstance().get(Calendar.YEAR);
		dateParts[1] = Calendar.getInstance().get(Calendar.MONTH) + 1;
		dateParts[2] = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The numbers are not zero-padded, so the label reads like "- Y.M.D 之后 -".
		dateText.setText("- " + dateParts[0] + "." + dateParts[1] + "." + dateParts[2] + " 之后 -");
		sortOrder = "1";
		// The first load uses defaultCity 1 and no explicit dates, so only job fairs add today as
		// the start date.
		showLoading(getResources().getString(R.string.get_info));
		new JobListThread(keyword, true).start();
		// Set only after the first thread has started. Filter calls made earlier store nothing or
		// only some fields and start no load.
		initialized = true;
		return view;
	}

	public final void setCallbackHandler(Handler handler) {
		callbackHandler = handler;
	}

	/**
	 * 刷新页面
	 * 
	 * @param kw
	 */
	public final void reloadJobs(String kw, String city) {
		// City and keyword are stored even before initialization, so the first load in
		// onCreateView uses them.
		cityCode = city;
		keyword = kw;
		if (initialized) {
			showLoading(getResources().getString(R.string.get_info));
			// Restarts paging and clears the university filter, so a city or keyword change drops
			// any university choice.
			beginIndex = 1;
			universityId = "";
			defaultCity = 0;
			new JobListThread(keyword, true).start();
		}
	}

	/**
	 * Returns this so it can be chained after newInstance.
	 */
	public final CampusJobFragment setJobType(int type) {
		jobType = type;
		return this;
	}

	// 添加时间筛选条件
	public final void resetAndLoad(String keyword, String city) {
		// Once initialized, reloadJobs then sets defaultCity to 0, so the 1 only lasts when the
		// view does not exist yet.
		defaultCity = 1;
		setDefaultDateRange();
		reloadJobs(keyword, city);
	}

	/**
	 * Same reset and load as reloadJobs, but the keyword is kept.
	 */
	public final void setCityCode(String city) {
		cityCode = city;
		if (initialized) {
			showLoading(getResources().getString(R.string.get_info));
			beginIndex = 1;
			universityId = "";
			defaultCity = 0;
			new JobListThread(keyword, true).start();
		}
	}

	public final void filterByUniversity(String kw, String univeName) {
		if (initialized) {
			// "不限" clears the filter. Any other name is matched exactly against the stored
			// university list.
			if (!"不限".equals(univeName)) {

				ArrayList<UniversityInfo> dataRepository = new LocalDataRepository(context).getUniversities();
				// If no name matches, the id stays empty and no university parameter is sent.
				String universityId = "";
				for (UniversityInfo info : dataRepository) {
					if (null != info.universityName && info.universityName.equals(univeName)) {
						universityId = info.universityId;
						break;
					}
				}
				this.universityId = universityId;
			} else {
				this.universityId = "";
			}
			showLoading(getResources().getString(R.string.get_info));
			beginIndex = 1;
			defaultCity = 0;
			keyword = kw;
			new JobListThread(keyword, true).start();
		}
	}

	/**
	 * Before initialization the keyword is not stored at all.
	 */
	public final void setKeyword(String kw) {
		if (initialized) {
			keyword = kw;
			showLoading(getResources().getString(R.string.get_info));
			beginIndex = 1;
			defaultCity = 0;
			new JobListThread(keyword, true).start();
		}
	}

	/**
	 * 按照时间过滤
	 * 
	 * @param day
	 */
	public final void filterByDate(String kw, String day) {
		if (initialized) {
			// Every choice starts from today as the start date, with no end date and the
			// finished-only flag off. An unrecognised label therefore keeps that open-ended range.
			isOverFilter = "0";
			beginIndex = 1;
			keyword = kw;
			defaultCity = 0;
			final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			startDate = dateFormat.format(new Date(System.currentTimeMillis()));
			endDate = "";
			if ("默认".equals(day)) {
				// Replaces both dates with the timestamp-format ten-year range.
				setDefaultDateRange();
			} else if ("已举办".equals(day)) {
				// Clearing the start date lets the finished-only flag alone decide the query.
				isOverFilter = "1";
				startDate = "";
			} else if ("今天".equals(day)) {
				// "%20" is an encoded space, so the end is midnight at the start of tomorrow.
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 1000)) + "%2000:00:00";
			}
			// This chain is separate from the one above, so "今天" falls through it unchanged. The
			// offsets are 3, 8, 15, 31 and 61 days.
			if ("近三天".equals(day)) {
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 1000 * 3)) + "%2000:00:00";
			} else if ("近一周".equals(day)) {
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 1000 * 8)) + "%2000:00:00";
			} else if ("近两周".equals(day)) {
				// Fifteen days in int milliseconds is 1,296,000,000, which still fits in an int.
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 1000 * 15)) + "%2000:00:00";
			} else if ("近一月".equals(day)) {
				// Thirty-one days is 2,678,400,000 ms, which is above the int maximum, so this
				// product is computed as a long.
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60L * 60 * 24 * 1000 * 31)) + "%2000:00:00";
			} else if ("近两月".equals(day)) {
				endDate = dateFormat.format(new Date(System.currentTimeMillis() + 60L * 60 * 24 * 1000 * 61)) + "%2000:00:00";
			}
			String dateRange = "zwzdate==start=" + startDate + ",end=" + endDate;
			showLoading(getResources().getString(R.string.get_info));
			new JobListThread(keyword, true).start();
		}

	}

	/**
	 * Fetches a source config for the given type in the background. On completion it stores the
	 * parser's text in the static field selected by jobType.
	 */
	final class PraiseConfigTask extends AsyncTask<Object, Object, Object> {
		private String errorMessage;
		private PraiseParser p;

		private String type = "";

		public PraiseConfigTask(String type) {
			this.type = type;
		}

		private Void loadSourceConfig() {
			RequestObject model = new RequestObject();
			// Overrides the default app key for this one request.
			model.appkey = "xm.mjobapp";
			model.method = "isw.source.config.get";
			model.map.put("type", type);
			String out = RequestBuilder.build(model);
			// The parser is assigned before the fetch, so onPostExecute can still read it after a
			// failed or abandoned request.
			p = new PraiseParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(out, p);

				if (ViewUtils.isActivityDead(getActivity())) {
					return null;
				}
				if (response.code != null) {
					if (!response.code.equals("1")) {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ViewUtils.isActivityDead(getActivity())) {
					return null;
				}
				errorMessage = getResources().getString(R.string.network_error);
			}
			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadSourceConfig();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Runs the base fragment's pending tasks before the config text is stored.
			runPendingTasks();
			if (jobType == 2) {
				jobFairSourceConfig = p.getString();
			} else {
				sourceConfigText = p.getString();
			}
		}

		@Override
		protected void onPreExecute() {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the handler stops any loader thread still running from posting UI work to this
		// fragment.
		handler = null;
	}

	private void setDefaultDateRange() {
		// "%20" stands for an encoded space between the date and the time, matching the end-date
		// format used in filterByDate.
		final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss", Locale.getDefault());
		startDate = timeFormat.format(new Date(System.currentTimeMillis()));
		// 起始年份加十年
		endDate = Integer.parseInt(startDate.substring(0, 4)) + 10 + startDate.substring(4);
	}

	/**
	 * Formats epoch milliseconds in the default locale and time zone.
	 */
	public static String formatTime(long time) {

		Date date = new Date(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormat.format(date);
	}
}
