/*
 * Shows the user's job-application history in an XListView with paging and two filter tabs. Every
 * load and every delete runs as a DeliverListTask. Its doInBackground builds a RequestObject and
 * fetches XML through ResponseParser with an ApplyParser: either the list method with begin/end
 * indexes and optional type and daterange filters, or a delete by the collectId at deletePosition.
 * Its onPostExecute appends or removes rows in deliverList, switches the empty state, and enables
 * paging while fewer than totalCount rows are loaded. Click, long-click, tab and filter listeners
 * are created as fields and receive this activity; back returns the launching intent as RESULT_OK.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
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
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.ApplyInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserCenterInfo;
import com.obvalin.innervation.parser.ApplyParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;

/**
 * 投递记录
 *
 */
public class DeliverListActivity extends BaseActivity implements
        UserCenterAdapter.ApplyStateListener, XListView.XListViewListener {

	private View btnAllFilter = null;
	private View btnDateFilter = null;
	TextView allOptionLabel;
	View allOptionBottom;
	TextView dateOptionLabel;
	View dateOptionBottom;
	/**
	 * Static, so the flag outlives this instance; it is set after a successful upgrade result in
	 * onActivityResult.
	 */
	public static boolean listChanged = false;
	/**
	 * 当前选中的全部选项
	 */
	int allOptionIndex = 0;
	/**
	 * 职位列表控件
	 */
	private XListView listView;

	/**
	 * Chooses the empty-state look: true shows the "no records for this filter" text and keeps the
	 * filter tabs, false hides the tabs.
	 */
	boolean emptyFromFilter = false;
	/**
	 * 适配器
	 */
	UserCenterAdapter deliverAdapter;
	/**
	 * 投递记录列表
	 */
	ArrayList<UserCenterInfo> deliverList = new ArrayList<UserCenterInfo>();
	/**
	 * 每页的职位个数
	 */
	private int pageSize = 10;
	/**
	 * 职位总个数
	 */
	private int totalCount = 0;
	/**
	 * Index into deliverList used by a requestType 2 task; it must still point at the same row
	 * when onPostExecute removes it.
	 */
	int deletePosition = 0;

	/**
	 * 职位列表为空的时候文字描述
	 */
	private TextView emptyView;

	/**
	 * 顶部样式控件
	 */
	private TitleBar titleBar;

	/**
	 * An empty or null filter is left out of the request entirely.
	 */
	String typeFilter = "";
	String dateRangeFilter = "";
	String[] typeOptions = { "全部", "兼职", "实习", "全职" };
	final String[] dateOptions = { "不限", "今天", "近三天", "近一周", "近两周", "近一月", "近三月" };
    DeliverySuccessDialog tipDialog;
    /**
     * 列表项长按事件监听器
     */
	AdapterView.OnItemLongClickListener itemLongClickListener = new DeliverListItemLongClickListener(
			this);
	/**
	 * 列表项点击事件监听器
	 */
	AdapterView.OnItemClickListener itemClickListener = new DeliverListItemClickListener(this);
	/**
	 * 顶部标题栏点击事件监听器
	 */
	android.view.View.OnClickListener titleBackListener = new DeliverListBackListener(this);
    /**
     * 全部选项点击事件监听器
     */
	android.view.View.OnClickListener allOptionClickListener = new DeliverListFirstTabListener(this);
    /**
     * 日期选项点击事件监听器
     */
	android.view.View.OnClickListener dateOptionClickListener = new DeliverListSecondTabListener(this);
	/**
	 * 弹出筛选框列表的适配器
	 */
	FilterOptionAdapter filterAdapter;
	
	/**
	 * Built by initFilterPopup.
	 */
	PopupWindow filterPopup;
	ThemeUtil.ThemeColors themeColors;

	AdapterView.OnItemClickListener filterItemClickListener = new DeliverListFilterItemClickListener(
			this);
	/**
	 * 分割线
	 */
	private View dividerLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliver_list_activity);
		titleBar = new TitleBar(currentActivity,
				findViewById(R.id.title_bar), "投递记录");
		titleBar.setLeftClickListener(titleBackListener);
		listView = (XListView) findViewById(R.id.deliver_list);
		deliverAdapter = new UserCenterAdapter(currentActivity, deliverList, true);
		deliverAdapter.setListener(this);
		listView.setAdapter(deliverAdapter);
		// Paging stays off and the footer hidden until a response shows that more rows exist; the
		// header view is removed as well.
		listView.setPullLoadEnable(false);
		listView.footerView.hide();
		listView.removeHeaderView(listView.headerView);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		emptyView = (TextView) findViewById(R.id.empty_view);
		btnAllFilter=findViewById(R.id.btnall_listview);
		allOptionLabel=(TextView) findViewById(R.id.all_option_label);
		allOptionBottom=findViewById(R.id.all_option_bottom);
		btnAllFilter.setOnClickListener(allOptionClickListener);
		btnDateFilter=findViewById(R.id.btndate_listview);
		dateOptionLabel = (TextView)findViewById(R.id.date_option_label);
		dateOptionBottom=findViewById(R.id.date_option_bottom);
		btnDateFilter.setOnClickListener(dateOptionClickListener);
		dividerLine = findViewById(R.id.divider_line);
		themeColors = ThemeUtil.createTheme(currentActivity);
		showLoading();
		// The first load uses isRefresh false, and deliverList is still empty at this point, so it
		// requests rows 1 to 10.
		new DeliverListTask(false, 1).execute();
	}

	/**
	 * 加载下一页
	 */
	@Override
	public void onLoadMore() {
		// Appends the next page: with 10 rows loaded it requests rows 11 to 20.
		new DeliverListTask(false, 1).execute();
	}

	/**
	 * 从第一页重新加载
	 */
	@Override
	public void onRefresh() {
		// onPreExecute clears the list first, so the request starts again at row 1.
		new DeliverListTask(true, 1).execute();
	}

	/**
	 * 显示投递跟踪升级提示
	 */
	@Override
	public void onApplyStateClick() {
        // A new dialog is built on each tap and kept in tipDialog so onActivityResult can dismiss
        // it.
        tipDialog = new DeliverySuccessDialog(currentActivity);
        tipDialog.imageView.setImageResource(R.drawable.delivery_tracking);
        tipDialog.setTip("简历投递跟踪是金领会员（2元/月）特权，升级后可永久查看投递跟踪");
        tipDialog.setTips("了解一下\"简历投递跟踪\"");
        tipDialog.showUpgradeText("升级并继续查看");
        tipDialog.setKnowText("返回");
        tipDialog.setUpgradeClickListener(new DeliverListConfirmDismissListener(this));
        tipDialog.setKnowClickListener(new DeliverListDismissListener(this));
        tipDialog.dialog.show();
    }

	@Override
	public void onLoadData() {
		titleBar.applyTheme();
	}
	
	public final void showFilterDialog(){
		// The view is created with a DeliverListDataChangeListener bound to this activity and
		// reset straight away.
		MemberVerificationView view=new MemberVerificationView(currentActivity, new DeliverListDataChangeListener(this));
		view.reset();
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
		// The popup lists the type labels; filterItemClickListener handles the choice.
		filterAdapter = new FilterOptionAdapter(currentActivity, typeOptions);
		filterListView.setAdapter(filterAdapter);
		filterListView.setOnItemClickListener(filterItemClickListener);
		filterPopup = new PopupWindow(filterListView);
		// MATCH_PARENT both ways, so the popup covers the whole window.
		filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		filterPopup.setFocusable(true);
		// Integer.MIN_VALUE as ARGB is 0x80000000, a half-transparent black, which dims the window
		// behind the list.
		ColorDrawable background = new ColorDrawable(Integer.MIN_VALUE);
		filterPopup.setBackgroundDrawable(background);
		filterPopup.setOutsideTouchable(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 102 with RESULT_OK counts; tipDialog must already exist, because it is
		// dismissed without a null check.
		if (requestCode == 102 && resultCode == RESULT_OK) {
			tipDialog.dialog.dismiss();
			deliverAdapter.notifyDataSetChanged();
			listChanged = true;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	/**
	 * 职位投递记录请求
	 *
	 */
	final class DeliverListTask extends AsyncTask<Void, Void, Void> {
		/**
		 * requestType 1 lists and 2 deletes; doInBackground sets it to 0 on a server error code,
		 * so onPostExecute then skips both the row removal and the paging update.
		 */
		private boolean isRefresh = false;
		private int requestType = -1;
		private ArrayList<UserCenterInfo> loadedItems;
		private String errorMsg;

		/**
		 * 
		 * @param isRefresh
		 *            true表示刷新，false表示加载更多
		 */
		public DeliverListTask(boolean isRefresh, int requestType) {
			this.isRefresh = isRefresh;
			this.requestType = requestType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			errorMsg = "";
			// Clearing first keeps the index math consistent, since a refresh always asks for rows
			// 1 to pageSize.
			if (isRefresh) {// 当下拉刷新的时候，先清空列表，然后再重置页码
				deliverList.clear();
				deliverAdapter.notifyDataSetChanged();
			}
			loadedItems = new ArrayList<UserCenterInfo>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			RequestObject request = new RequestObject();
			request.map.put("userid", AppConstants.currentUserId);
			ResponseObject response = null;
			if (requestType == 1) {
				request.method = "isw.user.job.apply.list";
				// The range is inclusive: start to start+pageSize-1, so 20 loaded rows give
				// beginindex 21 and endindex 30.
				int startIndex=isRefresh?1:deliverList.size()+1;
				request.map.put("beginindex", startIndex+"");
				request.map.put("endindex",(startIndex+pageSize-1)+"");
				if (typeFilter != null && !"".equals(typeFilter)) {
					request.map.put("type", typeFilter);
				}

				if (dateRangeFilter != null && !"".equals(dateRangeFilter)) {
					request.map.put("daterange", dateRangeFilter);
				}
			} else if (requestType == 2) {
				request.method = "isw.user.apply.delete";
				// Reads deliverList from the background thread, so deletePosition must be valid
				// when the task starts.
				request.map.put("applyid",
						deliverList.get(deletePosition).collectId);
			}
			String detailUrl = RequestBuilder.build(request);
			
			ApplyParser parser = new ApplyParser();
			try {
				response = ResponseParser.fetchXml(detailUrl, parser);
				// Code "1" means success. Any other code shows the server's msg, and a null code
				// is reported as a network error.
				if (response.code != null) {
					if (response.code.equals("1")) {
						if (response.dataList != null && response.dataList.size() > 0
								&& requestType == 1) {
							loadedItems = convertToUserCenterInfos(response.dataList);
							// The parser's counts value is also published to
							// HomeFragment.userOperation.deliverResume.
							HomeFragment.userOperation.deliverResume = parser.counts;
							if (loadedItems != null&& !loadedItems.isEmpty()) {
								// The total comes from the first row's counts string; a
								// non-numeric value throws NumberFormatException, which the catch
								// below reports as a network error.
								totalCount = Integer.parseInt(loadedItems.get(0).counts);
							}
						}
					} else {
						errorMsg = response.msg;
						requestType = 0;
					}
				} else {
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
			// On error only the toast is shown and the list is left untouched.
			if (!TextUtils.isEmpty(errorMsg)) {
				Toast.makeText(currentActivity, errorMsg, Toast.LENGTH_SHORT).show();
			} else {
				if (loadedItems != null && loadedItems.size() > 0) {
					deliverList.addAll(loadedItems);
					loadedItems.clear();
				}
				if (requestType == 2) {
					// A successful delete removes the row locally instead of reloading the page.
					deliverList.remove(deletePosition);
				}

				if (deliverList.size() <= 0) {
					// 没有一条投递记录

					if (emptyFromFilter) { // 是从筛选中过来的
						btnAllFilter.setVisibility(View.VISIBLE);
						btnDateFilter.setVisibility(View.VISIBLE);
						emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cry, 0, 0);
						emptyView.setText("亲，筛选条件中暂无投递记录哟！");
					} else {
						btnAllFilter.setVisibility(View.GONE);
						btnDateFilter.setVisibility(View.GONE);
						emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_apply, 0, 0);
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
			// Paging stays on only while 0 < loaded < totalCount: with totalCount 25, 20 loaded
			// rows keep pull-to-load enabled, while 25 or 0 rows disable it.
			if (requestType == 1) {
				if (deliverList.size() < totalCount && deliverList.size() > 0) {
					listView.setPullLoadEnable(true);
					listView.footerView.show();
				} else {
					listView.setPullLoadEnable(false);
					listView.footerView.hide();
				}
			}
			// These steps run on every outcome, so the loading indicators always stop.
			deliverAdapter.notifyDataSetChanged();
			listView.setRefreshTime(DateUtil.formatCurrentTime(null));
			listView.stopLoadMore();
			dismissProgress();
		}
	}

	/**
	 * UserCenterInfo格式转换
	 * 
	 * @param data
	 *            响应数据
	 * @return 转换后的投递记录列表
	 */
	public static ArrayList<UserCenterInfo> convertToUserCenterInfos(
			ArrayList<ResponseData> data) {
		ArrayList<UserCenterInfo> uci = new ArrayList<UserCenterInfo>();
		for (ResponseData rd : data) {
			// Each element is cast to ApplyInfo; if jobInfo is null, the job fields keep their
			// defaults and only the apply-level fields are filled.
			ApplyInfo tempApplyInfo = (ApplyInfo) rd;
			UserCenterInfo userCenterInfo = new UserCenterInfo();
			userCenterInfo.type = tempApplyInfo.type;
			userCenterInfo.counts = tempApplyInfo.counts;
			userCenterInfo.collectId = tempApplyInfo.id;
			userCenterInfo.collectTime = tempApplyInfo.applytime;
			if (tempApplyInfo.jobInfo != null) {
				userCenterInfo.applyState = tempApplyInfo.jobInfo.applystate;
				userCenterInfo.content = tempApplyInfo.jobInfo.company;
				userCenterInfo.id = tempApplyInfo.jobInfo.id;
				userCenterInfo.startTime = tempApplyInfo.jobInfo.createtime;
				userCenterInfo.title = tempApplyInfo.jobInfo.name;
				userCenterInfo.workmodecode = tempApplyInfo.jobInfo.workmodecode;
				userCenterInfo.isvalid = tempApplyInfo.jobInfo.isvalid;
				userCenterInfo.istutor = tempApplyInfo.jobInfo.istutor;
				userCenterInfo.jobId=tempApplyInfo.jobInfo.turtorId;
				userCenterInfo.address =tempApplyInfo.jobInfo.addressname;
			}

			uci.add(userCenterInfo);
		}
		return uci;
	}

	/**
	 * 带结果返回上层界面
	 */
	final void finishWithResult() {
		// The launching intent, with all its extras, is returned as RESULT_OK. "position" is put
		// back with the same value it already had, and only when it is present.
		Intent data = getIntent();
		if (data != null) {
			int currentPosition=data.getIntExtra("position", -1);
			if (currentPosition!=-1){
				data.putExtra("position",currentPosition);
			}
			setResult(RESULT_OK, data);

		}
		finish();
	}
}
