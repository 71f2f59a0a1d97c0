/*
 * Shows the signed-in user's saved items in a pull-to-refresh list. Each load, refresh and delete
 * runs LoadCollectTask. The task builds a request from shared fields (paging, filterType,
 * publishTime, selectedPosition) and converts the parsed response with convertToUserCenterInfos.
 * It then updates collectList, the empty view and the filter buttons on the UI thread. Filter
 * choices come from a popup that initFilterPopup builds over typeOptions, and getArrowIconRes
 * picks the arrow icon for the stored theme.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.FilterOptionAdapter;
import com.obvalin.innervation.adapter.UserCenterAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.CollectInfo;
import com.obvalin.innervation.model.NewsInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserCenterInfo;
import com.obvalin.innervation.parser.CollectParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class CollectListActivity extends BaseActivity implements XListView.XListViewListener {

	private View btnAllFilter;
	private View btnDateFilter;
	TextView allOptionLabel;
	View allOptionBottom;
	TextView dateOptionLabel;
	View dateOptionBottom;
	/**
	 * 0 筛选类型，1 筛选时间
	 */
	int pageState = 0;
	private XListView listView;
	/**
	 * 没有收藏时是否由筛选造成
	 */
	boolean emptyFromFilter = false;
	UserCenterAdapter collectAdapter;
	ArrayList<UserCenterInfo> collectList = new ArrayList<UserCenterInfo>();
	private int pageSize = 10;
	/**
	 * Item total reported by the server; it decides whether pull-to-load-more stays enabled.
	 */
	private int totalCount = 0;
	/**
	 * 长按删除的收藏位置
	 */
	int selectedPosition = 0;
	private TextView emptyView;
	private TitleBar titleBar;
	/**
	 * 为空时不筛选
	 */
	String filterType = "";
	String publishTime = "";
	final String[] typeOptions = { "全部", "全职", "兼职", "实习", "宣讲会", "招聘会", "企业文章", "兼职旅行" };
	final String[] dateOptions = { "不限", "今天", "近三天", "近一周", "近两周", "近一月", "近三月" };
	FilterOptionAdapter optionAdapter;
	PopupWindow popupWindow;
	ThemeUtil.ThemeColors themeHelper;
	private View dividerLine;

	/**
	 * 当前主题的选中箭头
	 */
	public static int getArrowIconRes(BaseActivity activity) {
		// Themes 2, 3 and 4 have their own icon; 1 and any other value fall back to the first
		// icon.
		switch (new PreferenceStore(activity).getTheme()) {
		case 2:
			return R.drawable.arrow_downslcviolet02;
		case 3:
			return R.drawable.arrow_downslcviolet03;
		case 4:
			return R.drawable.arrow_downslcviolet04;
		default:
			return R.drawable.arrow_downslcviolet01;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_list_activity);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "我的收藏");
		listView = (XListView) findViewById(R.id.collect_list);
		collectAdapter = new UserCenterAdapter(currentActivity, collectList, false);
		listView.setAdapter(collectAdapter);
		// Load-more stays off until a response shows more items than are loaded.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectLongClickListener(this));
		emptyView = (TextView) findViewById(R.id.empty_view);
		btnAllFilter = findViewById(R.id.btnall_listview);
		allOptionLabel = (TextView) findViewById(R.id.all_option_label);
		allOptionBottom = findViewById(R.id.all_option_bottom);
		btnAllFilter.setOnClickListener(new CollectListFirstTabListener(this));
		btnDateFilter = findViewById(R.id.btndate_listview);
		dateOptionLabel = (TextView) findViewById(R.id.date_option_label);
		dateOptionBottom = findViewById(R.id.date_option_bottom);
		btnDateFilter.setOnClickListener(new CollectListSecondTabListener(this));
		dividerLine = findViewById(R.id.divider_line);
		themeHelper = ThemeUtil.createTheme(currentActivity);
		showLoading();
		new LoadCollectTask(false, 1).execute();
	}

	@Override
	public void onLoadMore() {
		// Load-more and refresh both send a list request. Only the refresh flag differs: it
		// decides whether the list is cleared and paging restarts at 1.
		new LoadCollectTask(false, 1).execute();
	}

	@Override
	public void onRefresh() {
		new LoadCollectTask(true, 1).execute();
	}

	@Override
	public void onLoadData() {
		titleBar.applyTheme();
	}

	/**
	 * 创建筛选弹窗
	 */
	final void initFilterPopup() {
		ListView filterListView = new ListView(currentActivity);
		filterListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		filterListView.setSelector(R.color.transparent);
		filterListView.setDivider(null);
		filterListView.setCacheColorHint(getResources().getColor(R.color.white));
		optionAdapter = new FilterOptionAdapter(currentActivity, typeOptions);
		filterListView.setAdapter(optionAdapter);
		filterListView.setOnItemClickListener(new CollectListItemClickListener(this));
		popupWindow = new PopupWindow(filterListView);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		// Integer.MIN_VALUE read as ARGB is half-transparent black, which dims the screen behind
		// the popup. With a background set, touches outside the popup can close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * 收藏项转为文章页面用的新闻信息
	 */
	final NewsInfo toNewsInfo(UserCenterInfo info) {
		NewsInfo newsInfo = new NewsInfo();
		newsInfo.id = info.id;
		newsInfo.title = info.title;
		newsInfo.content = info.content;
		newsInfo.pic = info.pic;
		// The saved item's start time becomes the article's publish date.
		newsInfo.publishdate = info.startTime;
		return newsInfo;
	}

	/**
	 * CollectInfo格式转换
	 */
	static ArrayList<UserCenterInfo> convertToUserCenterInfos(ArrayList<ResponseData> data) {
		ArrayList<UserCenterInfo> list = new ArrayList<UserCenterInfo>();
		for (ResponseData rd : data) {
			// Every entry is cast to CollectInfo. Any other type throws ClassCastException, which
			// the task's catch reports as a network error.
			CollectInfo collect = (CollectInfo) rd;
			UserCenterInfo info = new UserCenterInfo();
			info.type = collect.type;
			info.counts = collect.counts;
			info.collectId = collect.id;
			info.collectTime = collect.collecttime;
			// The first non-null nested record, checked in this order, fills the item. If none is
			// set, only type, counts, collect id and collect time are filled, and the item is
			// still added.
			if (collect.jobinfo != null) {
				info.id = collect.jobinfo.id;
				info.title = collect.jobinfo.name;
				info.content = collect.jobinfo.company;
				info.startTime = collect.jobinfo.createtime;
				info.workmodecode = collect.jobinfo.workmodecode;
				info.isvalid = collect.jobinfo.isvalid;
				info.istutor = collect.jobinfo.istutor;
				info.jobId = collect.jobinfo.turtorId;
				info.address = collect.jobinfo.addressname;
			} else if (collect.tutorjobInfo != null) {
				info.id = collect.tutorjobInfo.jobId;
				info.jobId = collect.tutorjobInfo.tutorId;
				info.title = collect.tutorjobInfo.name;
				info.content = collect.tutorjobInfo.subjectName;
				info.startTime = collect.tutorjobInfo.createTime;
				info.isvalid = collect.tutorjobInfo.isvalid;
			} else if (collect.campustalkInfo != null) {
				info.id = collect.campustalkInfo.id;
				info.title = collect.campustalkInfo.name;
				info.content = collect.campustalkInfo.starttime;
				info.isvalid = collect.campustalkInfo.isvalid;
			} else if (collect.entariticleinfo != null) {
				info.id = collect.entariticleinfo.id;
				info.entId = collect.entariticleinfo.entId;
				info.title = collect.entariticleinfo.title;
				info.content = collect.entariticleinfo.content;
				info.startTime = collect.entariticleinfo.createtime;
				info.isvalid = collect.entariticleinfo.isvalid;
			} else if (collect.wisdomInfo != null) {
				info.id = collect.wisdomInfo.id;
				info.title = collect.wisdomInfo.userName;
				info.content = collect.wisdomInfo.content;
				info.startTime = collect.wisdomInfo.time;
				info.isvalid = collect.wisdomInfo.isvalid;
			} else if (collect.newsinfo != null) {
				info.id = collect.newsinfo.id;
				info.title = collect.newsinfo.title;
				info.content = collect.newsinfo.content;
				info.pic = collect.newsinfo.pic;
				info.startTime = collect.newsinfo.publishdate;
				info.isvalid = collect.newsinfo.isvalid;
			}
			list.add(info);
		}
		return list;
	}

	/**
	 * 收藏列表请求：1 加载列表，2 删除selectedPosition处的收藏
	 */
	final class LoadCollectTask extends AsyncTask<Void, Void, Void> {
		private boolean isRefresh;
		private int requestType;
		private ArrayList<UserCenterInfo> loadedItems;
		private String errorMsg;

		public LoadCollectTask(boolean isRefresh, int requestType) {
			this.isRefresh = isRefresh;
			this.requestType = requestType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			errorMsg = "";
			if (isRefresh) {
				// Clearing before the request lets paging restart from 1 and removes stale rows on
				// refresh.
				collectList.clear();
				collectAdapter.notifyDataSetChanged();
			}
			loadedItems = new ArrayList<UserCenterInfo>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			RequestObject request = new RequestObject();
			request.map.put("userid", AppConstants.currentUserId);
			if (requestType == 1) {
				request.method = "isw.user.collect.list";
				// Indexes are 1-based and inclusive: with 20 items loaded and pageSize 10, a
				// load-more asks for items 21 to 30.
				int startIndex = isRefresh ? 1 : collectList.size() + 1;
				request.map.put("beginindex", startIndex + "");
				request.map.put("endindex", (startIndex + pageSize - 1) + "");
				if (!TextUtils.isEmpty(filterType)) {
					request.map.put("type", filterType);
				}
				if (!TextUtils.isEmpty(publishTime)) {
					request.map.put("daterange", publishTime);
				}
			} else if (requestType == 2) {
				request.method = "isw.user.collect.cancle";
				// A delete request reads the type and id of the item at selectedPosition, which
				// must be set before this task runs.
				request.map.put("type", collectList.get(selectedPosition).type);
				request.map.put("targetid", collectList.get(selectedPosition).id);
			}
			CollectParser parser = new CollectParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(RequestBuilder.build(request), parser);
				if (response.code != null) {
					if (response.code.equals("1")) {
						// A success with no data leaves loadedItems empty. A successful delete
						// changes nothing here; its row is removed in onPostExecute.
						if (requestType == 1 && response.dataList != null && response.dataList.size() > 0) {
							loadedItems = convertToUserCenterInfos(response.dataList);
							// parser.counts must be numeric; a parse failure lands in the catch
							// below and is reported as a network error.
							totalCount = Integer.parseInt(parser.counts);
						}
					} else {
						errorMsg = response.msg;
						// Resetting requestType to 0 stops onPostExecute from removing a row or
						// changing the load-more state after a server error.
						requestType = 0;
					}
				} else {
					// A response without a code is treated as a network failure, the same as an
					// exception.
					loadedItems = null;
					errorMsg = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				loadedItems = null;
				errorMsg = getResources().getString(R.string.network_error);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(errorMsg)) {
				Toast.makeText(currentActivity, errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				// The row is removed only after the server has confirmed the delete.
				if (requestType == 2) {
					collectList.remove(selectedPosition);
				}
				if (loadedItems != null && loadedItems.size() > 0) {
					collectList.addAll(loadedItems);
				}
				if (collectList.size() <= 0) {
					// When the empty list comes from a filter, the filter buttons are left as they
					// were so the user can change the filter. When there are no saved items at
					// all, the buttons are hidden.
					if (emptyFromFilter) {
						emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cry, 0, 0);
						emptyView.setText("亲，筛选条件中暂无收藏哟！");
					} else {
						btnAllFilter.setVisibility(View.GONE);
						btnDateFilter.setVisibility(View.GONE);
					}
					emptyView.setVisibility(View.VISIBLE);
					dividerLine.setVisibility(View.GONE);
				} else {
					btnAllFilter.setVisibility(View.VISIBLE);
					btnDateFilter.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					dividerLine.setVisibility(View.VISIBLE);
				}
			}
			if (requestType == 1) {
				// Load-more is enabled only while fewer than totalCount items are shown: 20 of 25
				// enables it, while 25 of 25 or an empty list disables it.
				listView.setPullLoadEnable(collectList.size() < totalCount && collectList.size() > 0);
			}
			collectAdapter.notifyDataSetChanged();
			listView.setRefreshTime(DateUtil.formatCurrentTime(null));
			// The refresh and load-more indicators stop and the progress dialog closes after every
			// outcome, success or error.
			listView.stopRefresh();
			listView.stopLoadMore();
			dismissProgress();
		}
	}
}
