/*
 * Lists the logged-in user's mention replies and raises a system notification when the global
 * reply count outgrows the stored one. onCreate binds the adapter to the mentions list and calls
 * loadMentions, whose MentionsLoadTask fetches every reply in the background and copies them into
 * that same list on the UI thread. onActivityResult either updates one row when the detail screen
 * returns or reloads the list. Back navigation finishes through goHome, which first starts the
 * home page if it is not in the stack.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.MentionMeAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.MentionMeInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.MentionMeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActionLogService;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MentionMeActivity extends BaseActivity {

	/**
	 * Shared with the adapter and changed only in place, so notifyDataSetChanged is enough to
	 * redraw it.
	 */
	List<MentionMeInfo> mentions = null;

	private TitleBar titleBar;
	private XListView listView;
	private MentionMeAdapter adapter = null;

	/**
	 * Notifies only when mention push is on and AppConstants.replyCount exceeds the count saved
	 * under mentionCountKey. That count is updated first, so the same replies are not announced
	 * again. Example: replyCount 5 and saved 2, so the text reports 3 and 5 is saved.
	 */
	public static void notifyNewMentions(Context context) {
		PreferenceStore prefStore = new PreferenceStore(context,
				"sh_innervation");
		boolean msg = prefStore.isMentionPushEnabled();
		int mentionCount = prefStore.getInt(AppConstants.mentionCountKey);
		boolean hasNewMentions = AppConstants.replyCount > mentionCount;
		if (hasNewMentions && msg) {
			prefStore.saveInt(AppConstants.mentionCountKey,
					AppConstants.replyCount);
			// Send Android Notification
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(NOTIFICATION_SERVICE);
			android.support.v4.app.NotificationCompat.Builder notification = new android.support.v4.app.NotificationCompat.Builder(
					context);
			notification.setSmallIcon(ActionLogService.getAppIcon());
			notification.setContentTitle("@提到我的通知");
			notification.setContentText("收到" + (AppConstants.replyCount - mentionCount)
					+ "条@提到我的通知，快去看看吧~！");
			notification.setAutoCancel(true);
			Intent intent = new Intent(context, MentionMeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notification.setContentIntent(PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT));
			notificationManager.notify(3, notification.getNotification());
		}
	}

	/**
	 * titleBar is null until onCreate builds it.
	 */
	@Override
	public final void onLoadData() {
		if (titleBar != null)
			titleBar.applyTheme();
	}

	View.OnClickListener titleBarListener = new MentionMeHomeClickListener(
			MentionMeActivity.this);

	/**
	 * Does nothing without a logged-in user. The loading indicator it shows is dismissed in
	 * MentionsLoadTask.onPostExecute.
	 */
	final void loadMentions() {
		if (UserCenterFragment.isLoggedIn()) {
			showLoading();
			new MentionsLoadTask().execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1002 reloads the list whatever the result code.
		if (requestCode == 1002) {
			loadMentions();
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 刷新列表未读展示
			case 1001:
				// The extras come from MentionMeDetailActivity.finishWithResult: the row index,
				// the last message text and its sender id. The row is marked read with readState
				// "1".
				String sendText = null;
				int position = data.getIntExtra("position", -1);
				if (position != -1)
					mentions.get(position).readState = "1";
				sendText = data.getStringExtra("sendtext");
				if (!TextUtils.isEmpty(sendText))
					mentions.get(position).replyContent = sendText;
				String userId = data.getStringExtra("userid");
				if (!TextUtils.isEmpty(userId))
					mentions.get(position).replyUserId = userId;
				adapter.notifyDataSetChanged();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Collects results in its own mentions list, which shadows the activity's field, and hands
	 * them over only in onPostExecute.
	 */
	final class MentionsLoadTask extends AsyncTask<Void, Void, Void> {

		private List<MentionMeInfo> mentions = null;
		private String errorMessage = "";

		@Override
		protected final Void doInBackground(Void... params) {
			RequestObject requestObj = new RequestObject();
			// Entries 1 to 9999 of type "0" for the current user come in one request, so there is
			// no paging.
			requestObj.method = "isw.cs.reply.msg.list";
			requestObj.map.put("type", "0");
			requestObj.map.put("beginindex", "1");
			requestObj.map.put("endindex", "9999");
			requestObj.map.put("userid", AppConstants.currentUserId);
			String xml = RequestBuilder.build(requestObj);
			MentionMeParser parserCompetitionType = new MentionMeParser();
			try {
				ResponseObject userResponse = ResponseParser.fetchXml(xml,
						parserCompetitionType);
				// Results are used only while isUnique returns false. Code "1" is success, any
				// other code keeps the server msg, and a null code or any exception sets the
				// network_error string.
				if (!ActivityStack.getInstance().isUnique(currentActivity)) {
					if (userResponse.code != null) {
						if (userResponse.code.equals("1")) {
							if (null != userResponse.dataList
									&& !userResponse.dataList.isEmpty()) {
								for (int i = 0; i < userResponse.dataList.size(); i++)
									mentions.add((MentionMeInfo) userResponse.dataList
											.get(i));
							}
						} else
							errorMessage = userResponse.msg;
					} else {
						errorMessage = getResources().getString(R.string.network_error);
					}
				}
			} catch (Exception e) {
				if (!ActivityStack.getInstance().isUnique(currentActivity)) {
					errorMessage = getResources().getString(R.string.network_error);
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void params) {
			super.onPostExecute(params);
			// An error only shows a toast. Otherwise a non-empty result replaces the rows and
			// hides the empty view, and an empty result shows that view.
			if (!ActivityStack.getInstance().isUnique(currentActivity)) {
				if (!errorMessage.equals("")) {

					Toast.makeText(getApplicationContext(), errorMessage,
							Toast.LENGTH_SHORT).show();
				} else {
					if (!mentions.isEmpty()) {
						MentionMeActivity.this.mentions.clear();
						MentionMeActivity.this.mentions.addAll(mentions);
						findViewById(R.id.llempty_systemnotification)
								.setVisibility(View.GONE);
					} else {
						findViewById(R.id.llempty_systemnotification)
								.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
				dismissProgress();
				listView.stopRefresh();
			}
		}

		/**
		 * Runs on the UI thread before doInBackground and resets the error and the result list for
		 * this run.
		 */
		@Override
		protected final void onPreExecute() {
			errorMessage = "";
			mentions = new ArrayList<MentionMeInfo>();
			super.onPreExecute();
		}

		@Override
		protected final void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * Without a login, the login flow starts with MentionMeLogonCallback and the loading indicator
	 * stays up. The loadMentions call at the end then returns without loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 判断是否登录
		if (!UserCenterFragment.isLoggedIn()) {
			showLoading();
			UserCenterFragment.requireLogin(currentActivity,
					new MentionMeLogonCallback(this));
		}
		setContentView(R.layout.mention_me_notifycation);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				R.string.my_feedback);
		titleBar.setLeftClickListener(titleBarListener);
		listView = (XListView) findViewById(R.id.xlvContent_systemnotification);
		mentions = new ArrayList<MentionMeInfo>();
		adapter = new MentionMeAdapter(currentActivity, mentions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// Load-more is off and its footer hidden because one request fetches the whole list.
		listView.setPullLoadEnable(false);
		listView.mFooterView.hide();
		listView.setRefreshTime(DateUtil
				.formatCurrentTime((String) null));
		listView.setXListViewListener(new MentionMeListViewListener(this));
		loadMentions();
	}

	AdapterView.OnItemClickListener itemClickListener = new MentionMeItemClickListener(
			MentionMeActivity.this);

	/**
	 * Looks for the home page in the ActivityStack by exact class and starts one only if none is
	 * found. It finishes this activity either way.
	 */
	final void goHome() {
		boolean launched = false;
		List<Activity> tasks = ActivityStack.getInstance().activities;
		for (int i = 0; i < tasks.size(); i++) {
			if (tasks.get(i).getClass() == HomePageActicvity.class) {
				launched = true;
				break;
			}
		}
		if (!launched) {
			Intent intent = new Intent(currentActivity, HomePageActicvity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		goHome();
	}
}
