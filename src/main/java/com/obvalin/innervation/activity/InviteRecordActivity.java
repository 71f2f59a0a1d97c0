/*
 * Shows the invitation record screen: two AsyncTasks run side by side, InviteTask fetching a paged
 * list of invitations plus the user's invite code and invite count, and ExchangeTask fetching the
 * point balance and exchange history. Both finish on the main thread and bump the shared
 * finishedCount, and the progress shown before launch is dismissed when the second one completes.
 * Invitation pages accumulate in records, which RecordAdapter reads by reference, and pageIndex
 * advances after each successful page. onCreate, onNewIntent and a successful return from the
 * exchange screen all run the same reset-and-reload sequence.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ExchangeInfo;
import com.obvalin.innervation.model.Invited;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.ExchangeParser;
import com.obvalin.innervation.parser.InviteDetailParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.AutoLoadMoreListView;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请记录页面
 */

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar mTitleBar;

	/**
	 * A single reused toast; the previous one is cancelled before a new error toast is shown, so
	 * repeated failures replace each other instead of queueing.
	 */
	private Toast toast;

	private AutoLoadMoreListView listView;
	/**
	 * The same list object is handed to RecordAdapter, so rows appended here appear after
	 * notifyDataSetChanged without rebuilding the adapter.
	 */
	private List<Map<String, String>> records;

	private Button inviteButton;

	/**
	 * Stays null until an InviteTask succeeds; the invite button refuses to open the share screen
	 * while it is null.
	 */
	private String inviteCode;;

	/**
	 * Guards InviteTask launches: set before a launch and cleared at the end of
	 * InviteTask.onPostExecute.
	 */
	boolean loading;
	/**
	 * Counts how many of the two startup tasks have posted their result; the progress is dismissed
	 * when it reaches 2, so it must be reset to 0 before every reload.
	 */
	private int finishedCount;

	/**
	 * Zero-based page number used to compute the requested index window; with pageSize 20, page 0
	 * asks for items 1 to 20 and page 1 for 21 to 40.
	 */
	private int pageIndex;
	boolean hasMore = false;
	private int pageSize = 20;

	private RecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invite_record);
		mTitleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "邀请记录", true);

		findViewById(R.id.btn_check_detail).setOnClickListener(this);
		findViewById(R.id.btn_exchange).setOnClickListener(this);

		inviteButton = (Button) findViewById(R.id.btn_invite_friends);
		inviteButton.setOnClickListener(this);

		// Reset before the tasks start, since both tasks increment finishedCount and read
		// pageIndex as soon as they run.
		finishedCount = 0;
		pageIndex = 0;

		loading = false;
		// Shown before either task starts and dismissed only by whichever task finishes second.
		showLoading();
		new ExchangeTask().execute();

		if (!loading) {
			loading = true;
			new InviteTask().execute();
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.btn_invite_friends:
				// inviteCode comes only from a successful InviteTask, so before that (or after a
				// failed fetch) the user gets the network error toast instead of an empty share
				// screen.
				if(inviteCode == null){
					Toast.makeText(currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
					return;
				}

				intent = new Intent(this, ShareFriendsActivity.class);
				intent.putExtra("title", "邀请好友");
				intent.putExtra("inviteCode", inviteCode);
				intent.putExtra("shareType", "type_invite_friends");
				startActivity(intent);
				break;

			case R.id.btn_check_detail:
				// Sets a static flag on AdvActivity before closing this screen.
				AdvActivity.fromDetailUrl = true;
				finish();
				break;
			case R.id.btn_exchange:
				intent = new Intent(this, ExchangeRewardsActivity.class);
				// Request code 1001 is not checked on return; onActivityResult reacts to any
				// RESULT_OK carrying an exchangeCode extra.
				startActivityForResult(intent, 1001);
				break;
			default:
				break;
		}
	}

	// 积分兑换

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the exchange screen returns RESULT_OK with an exchangeCode extra;
		// dropping the adapter makes the next InviteTask rebuild the list from page 0 instead of
		// appending.
		if (resultCode == RESULT_OK && data.getStringExtra("exchangeCode") != null) {
			finishedCount = 0;
			pageIndex = 0;
			adapter = null;
			loading = false;
			showLoading();
			new ExchangeTask().execute();
			if (!loading) {
				loading = true;
                new InviteTask().execute();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		finishedCount = 0;
		pageIndex = 0;
		// Same reset as onActivityResult: clearing the adapter sends the coming InviteTask down
		// its first-page branch, which creates a fresh records list.
		adapter = null;
		loading = false;
		showLoading();
		new ExchangeTask().execute();
		if (!loading) {
			loading = true;
			new InviteTask().execute();
		}
	}

	private static final class ViewHolder {
		TextView timeView;
		TextView nameView;
		TextView pointView;
		TextView statusView;
		TextView inviteView;

		TextView labelF;
		TextView labelG;
	}

	/**
	 * Binds invitation rows from the shared records list; each map holds the keys time, name,
	 * point and type written by InviteTask.
	 */
	final class RecordAdapter extends BaseAdapter {
		private List<Map<String, String>> records;

		public RecordAdapter(List<Map<String, String>> records) {
			this.records = records;
		}

		@Override
		public final int getCount() {
			return records.size();
		}

		@Override
		public final Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Recycles rows: views are looked up once and cached in the tag, so a recycled
			// convertView skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(InviteRecordActivity.this).inflate(R.layout.invite_record_item, null);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.pointView = (TextView) convertView.findViewById(R.id.tv_point);
				holder.statusView = (TextView) convertView.findViewById(R.id.tv_a);
				holder.inviteView = (TextView) convertView.findViewById(R.id.tv_b);
				holder.labelF = (TextView) convertView.findViewById(R.id.tv_c);
				holder.labelG = (TextView) convertView.findViewById(R.id.tv_d);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Map<String, String> map = records.get(position);
			holder.timeView.setText(map.get("time"));
			holder.nameView.setText(map.get("name"));
			holder.pointView.setText(map.get("point"));

			// Type "1" shows both labels ("已被" then "成功邀请"); any other value, including a missing
			// type, shows only "成功邀请" and hides the second label.
			if ("1".equals(map.get("type"))) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("已被");
				holder.inviteView.setVisibility(View.VISIBLE);
				holder.inviteView.setText("成功邀请");
			} else {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("成功邀请");
				holder.inviteView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Fetches one page of invitations on a background thread and merges it into the screen; it
	 * also supplies the invite code and invite count.
	 */
	final class InviteTask extends AsyncTask {
		final InviteRecordActivity activity = InviteRecordActivity.this;

		private InviteDetailParser inviteParser;

		private Boolean fetchInviteList() {
			boolean result = false;
			RequestObject request = new RequestObject();
			// The index window is one-based and inclusive: pageIndex 2 with pageSize 20 gives
			// beginindex 41 and endindex 60.
			request.method = "isw.user.invited.list";
			request.appkey = "YOUR_APP_KEY";
			request.map.put("userid", AppConstants.currentUserId);
			request.map.put("code", "ANDYOU");
			request.map.put("beginindex", String.valueOf(InviteRecordActivity.this.pageIndex * InviteRecordActivity.this.pageSize + 1));
			request.map.put("endindex", String.valueOf((InviteRecordActivity.this.pageIndex + 1) * InviteRecordActivity.this.pageSize));

			String reqJson = RequestBuilder.build(request);
			inviteParser = new InviteDetailParser();
			try {

				// Blocks on the network inside doInBackground and fills inviteParser; true is
				// returned only when the response code is "1", while a null code or any exception
				// gives false.
				ResponseObject obj = ResponseParser.fetchXml(reqJson, inviteParser);
				// Returns null instead of a Boolean when ActivityStack reports currentActivity as
				// unique; onPostExecute makes the same check first and returns before using the
				// result.
				if(ActivityStack.getInstance().isUnique(currentActivity)){
					return null;
				}
				if (obj.code != null) {
					if (obj.code.equals("1")) {
						result = true;
					} else {
						result = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 设置按钮不可点击
			ViewUtils.setEnabled(inviteButton, false);
		}

		@Override
		protected Object doInBackground(Object... params) {

			return fetchInviteList();
		}

		@Override
		protected final void onPostExecute(Object result) {
			Boolean success = (Boolean) result;
			super.onPostExecute(success);

            // On this early return neither finishedCount nor loading is updated.
            if(ActivityStack.getInstance().isUnique(currentActivity)){
                return;
            }

			// 设置邀请按钮可用
			ViewUtils.setEnabled(inviteButton, true);

			// Both tasks' onPostExecute increment this counter; the progress is dismissed only on
			// the second completion.
			synchronized (InviteRecordActivity.this) {
				finishedCount++;
			}
			if (finishedCount == 2) {
				InviteRecordActivity.this.dismissProgress();
			}

			if (!success) {
				if (toast != null) {
					toast.cancel();
				}

				toast = Toast.makeText(InviteRecordActivity.this, getResources().getString(R.string.network_error),Toast.LENGTH_SHORT);
				toast.show();
			} else {
				if (success && inviteParser.inviteDetail != null) {
					// Advances after every successful page so the next fetch requests the
					// following index window.
					InviteRecordActivity.this.pageIndex++;
					// 恢复页码的时候清列表
					if (InviteRecordActivity.this.pageIndex == 0 && InviteRecordActivity.this.records != null) {
						InviteRecordActivity.this.records.clear();
					}
					// 我的邀请码
					inviteCode = inviteParser.inviteDetail.invitecode;
					((TextView) findViewById(R.id.tv_my_invite_code)).setText(inviteCode);

					// 邀请人数
					((TextView) findViewById(R.id.tv_invite_num)).setTextColor(ThemeUtil.createTheme(currentActivity).themeColor);
					((TextView) findViewById(R.id.tv_invite_num)).setText(inviteParser.inviteDetail.invitecount);

					// A null adapter means first load or a reset: records is created anew, the
					// load-more listener is attached, and a new adapter is set.
					if (InviteRecordActivity.this.adapter == null) {
						listView = (AutoLoadMoreListView) findViewById(R.id.lv_invite_list);
						listView.setXListViewListener(new LoadMoreListener(this));
						records = new ArrayList<Map<String, String>>();

						for (Invited invited : inviteParser.inviteDetail.list) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("time", invited.createtime);
							map.put("name", invited.username);
							map.put("point", invited.ingot);
							map.put("type", invited.invitetype);
							records.add(map);
						}

						if (records.size() != 0) {
							listView.setVisibility(View.VISIBLE);
							findViewById(R.id.ll_record_null).setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.GONE);
							findViewById(R.id.ll_record_null).setVisibility(View.VISIBLE);
						}

						// totalcount must be a decimal integer string, since parseInt throws
						// otherwise; for example a total of 45 after a first page of 20 rows sets
						// hasMore to true.
						if(Integer.parseInt(inviteParser.inviteDetail.totalcount) > records.size()){
							InviteRecordActivity.this.hasMore = true;
							InviteRecordActivity.this.listView.setPullLoadEnable(false);
						} else {
							InviteRecordActivity.this.hasMore = false;
							InviteRecordActivity.this.listView.setPullLoadEnable(true);
							// Only the first-page branch also clears loadMoreEnabled when
							// everything is already loaded.
							InviteRecordActivity.this.listView.loadMoreEnabled = false;
						}

						InviteRecordActivity.this.adapter = new RecordAdapter(records);
						listView.setAdapter(InviteRecordActivity.this.adapter);
					} else {

						// Later pages append to the existing records list, which the adapter
						// already holds, so notifyDataSetChanged is enough to show them.
						for (Invited invited : inviteParser.inviteDetail.list) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("time", invited.createtime);
							map.put("name", invited.username);
							map.put("point", invited.ingot);
							map.put("type", invited.invitetype);
							records.add(map);
						}

						if (records.size() != 0) {
							listView.setVisibility(View.VISIBLE);
							findViewById(R.id.ll_record_null).setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.GONE);
							findViewById(R.id.ll_record_null).setVisibility(View.VISIBLE);
						}

						if(Integer.parseInt(inviteParser.inviteDetail.totalcount) > records.size()){
							InviteRecordActivity.this.hasMore = true;
							InviteRecordActivity.this.listView.setPullLoadEnable(false);
						} else {
							InviteRecordActivity.this.hasMore = false;
							InviteRecordActivity.this.listView.setPullLoadEnable(true);
						}
						InviteRecordActivity.this.adapter.notifyDataSetChanged();
					}
				}
			}
			// Cleared after both success and failure, so another InviteTask may be started.
			loading = false;
		}
	}

	/**
	 * Fetches the point balance and the full exchange history in one unpaged request and fills the
	 * exchange list; unlike InviteTask it does not touch the invite button.
	 */
	final class ExchangeTask extends AsyncTask {

		private ExchangeParser exchangeParser;

		private Boolean fetchExchangeList() {
			boolean result = false;
			RequestObject request = new RequestObject();
			request.method = "isw.user.comsumption.list";
			request.appkey = "YOUR_APP_KEY";
			request.map.put("userid", AppConstants.currentUserId);

			String reqJson = RequestBuilder.build(request);
			exchangeParser = new ExchangeParser();
			try {

				// Same result rules as the invite fetch: true only on response code "1", false on
				// a null code or any exception, null when ActivityStack reports currentActivity as
				// unique.
				ResponseObject obj = ResponseParser.fetchXml(reqJson, exchangeParser);
				if(ActivityStack.getInstance().isUnique(currentActivity)){
					return null;
				}
				if (obj.code != null) {
					if (obj.code.equals("1")) {
						result = true;
					} else {
						result = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected Object doInBackground(Object... params) {

			return fetchExchangeList();
		}

		@Override
		protected final void onPostExecute(Object result) {
			Boolean success = (Boolean) result;
			super.onPostExecute(success);

            if(ActivityStack.getInstance().isUnique(currentActivity)) {
                return;
            }

			synchronized (InviteRecordActivity.this) {
				finishedCount++;
			}
			if (finishedCount == 2) {
				InviteRecordActivity.this.dismissProgress();
			}

			if (!success) {
				if (toast != null) {
					toast.cancel();
				}

				toast = Toast.makeText(InviteRecordActivity.this, getResources().getString(R.string.network_error),Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// The balance and list are updated only when the parsed response carries a
				// non-null dataList; an empty list still takes this branch and shows the
				// empty-state view.
				if (success && exchangeParser.getRespObject().dataList != null) {
					// 我的积分
					((TextView) findViewById(R.id.tv_point)).setText(exchangeParser.ingotnum);
					List<Map<String, String>> records = new ArrayList<Map<String, String>>();

					// 兑换记录
					ListView listView = (ListView) findViewById(R.id.lv_exchange);
					// Each entry is cast to ExchangeInfo, so the parser must put only that type
					// into dataList.
					for (ResponseData data : exchangeParser.getRespObject().dataList) {
						ExchangeInfo exchangeInfo = (ExchangeInfo) data;
						Map<String, String> map = new HashMap<String, String>();
						map.put("time", exchangeInfo.createTime);
						map.put("name", exchangeInfo.prizeName);
						map.put("cost", exchangeInfo.ingot);
						records.add(map);
					}

					if (records.size() != 0) {
						listView.setVisibility(View.VISIBLE);
						findViewById(R.id.ll_exchange_null).setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						findViewById(R.id.ll_exchange_null).setVisibility(View.VISIBLE);
						// With no records, the tip depends on the balance: exactly "0" shows the
						// no-points message, any other value the no-record message.
						if ("0".equals(exchangeParser.ingotnum)) {
							((TextView) findViewById(R.id.tv_no_record_tips)).setText(getString(R.string.exchange_no_point));
						} else {
							((TextView) findViewById(R.id.tv_no_record_tips)).setText(getString(R.string.exchange_no_record));
						}

					}

					// A new SimpleAdapter is built on every load, mapping the keys time, name and
					// cost to the three row TextViews in that order.
					SimpleAdapter adapter = new SimpleAdapter(InviteRecordActivity.this, records, R.layout.exchange_record_item, new String[]{"time","name", "cost"},
                            new int[]{R.id.tv_exchange_time, R.id.tv_exchange_name, R.id.tv_exchange_point});
					listView.setAdapter(adapter);
				}
			}
		}
	}

	@Override
	public final void onLoadData() {
		if (mTitleBar != null) {
			mTitleBar.applyTheme();
		}

		// 邀请好友按钮样式
		ButtonStyleUtil.applyStyle(currentActivity, (TextView) findViewById(R.id.btn_invite_friends), ButtonStyleUtil.Style.SIX);

	}
}
