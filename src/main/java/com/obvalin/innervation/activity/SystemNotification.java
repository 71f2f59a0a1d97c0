/*
 * Shows the current user's system notifications as a list and keeps the home screen's unread count
 * in step. onCreate may replace AppConstants.currentUserId with a "userId" extra, binds
 * NotificationAdapter to the activity's notifications list, shows loading and runs
 * LoadNotificationsTask. The task fetches the list off the UI thread, then on the UI thread either
 * toasts an error or copies the rows into that same shared list and refreshes the adapter. Rows
 * returned as read from another screen are flagged in place. Leaving through back counts unread
 * rows into AppConstants.sysMsgCount and opens HomePageActicvity only when it is not already on
 * the ActivityStack.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.NotificationAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.NotificationInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SetNotificationReadParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;
import java.util.List;

public class SystemNotification extends BaseActivity {

	/**
	 * The one list object the adapter renders; the task and onActivityResult change its contents
	 * instead of reassigning it, so the adapter keeps seeing the data.
	 */
	List<NotificationInfo> notifications = null;
	NotificationAdapter adapter = null;
	private TitleBar titleBar;
	private String userId = null;
	View.OnClickListener titleClickListener = new SystemNotificationBackClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new SystemNotificationItemClickListener(this);

	// Reports the notification as read to the server.
	static void markNotificationRead(SystemNotification activity, String notificationId, int position) {
		// The TimeoutQuery is bound to the activity and serves as the request context, and the row
		// position is handed to NotificationReadCallback along with the activity.
		TimeoutQuery context = new TimeoutQuery(activity);
		SetNotificationReadParser.MyRequestBody body = new SetNotificationReadParser.MyRequestBody();
		body.setParameter(notificationId);
		RequestSender.send("http://203.0.113.10:8088/", body, context,
				new NotificationReadCallback(activity, position));
	}

	@Override
	public final void onLoadData() {
		// titleBar stays null until onCreate assigns it, so theming is skipped if this runs first.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	/**
	 * Raw AsyncTask whose return value is always null; results come back through the notifications
	 * and errorMessage fields instead.
	 */
	private final class LoadNotificationsTask extends AsyncTask {
		/**
		 * Task-local buffer that is copied into the activity's list only on a successful,
		 * non-empty load, so a failure leaves the shown rows untouched.
		 */
		private List<NotificationInfo> notifications = null;
		private String errorMessage = "";

		@Override
		protected final void onPreExecute() {
			// Reset on the UI thread before the background work starts; an empty string later
			// means success.
			errorMessage = "";
			notifications = new ArrayList<NotificationInfo>();
			super.onPreExecute();
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			super.onProgressUpdate((Void[]) values);
		}

		private Void loadNotifications() {
			RequestObject request = new RequestObject();
			request.method = "isw.sys.msg.list";
			// One request asks for indexes 1 to 9999, so the list is loaded in a single call with
			// no paging.
			request.map.put("type", "0");
			request.map.put("beginindex", "1");
			request.map.put("endindex", "9999");
			request.map.put("userid", AppConstants.currentUserId);
			String requestBody = RequestBuilder.build(request);
			NotificationParser parser = new NotificationParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(requestBody, parser);
				// When ActivityStack reports the current activity as unique, the task returns
				// without recording anything; the same check is repeated in the catch block and in
				// onPostExecute.
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				// Three outcomes: code "1" fills the buffer, another code takes the server's msg
				// as the error, and a null code becomes the network_error string.
				if (response.code != null) {
					if (response.code.equals("1")) {
						// A success with a null or empty dataList leaves the buffer empty, which
						// onPostExecute shows as the empty-state layout.
						if (response.dataList != null && !response.dataList.isEmpty()) {
							for (int i = 0; i < response.dataList.size(); i++) {
								notifications.add((NotificationInfo) response.dataList.get(i));
							}
						}
					} else {
						errorMessage = response.msg;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				errorMessage = getResources().getString(R.string.network_error);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute((Void) result);
			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}
			// Any error only shows a toast; the list, the adapter and the empty-state view are
			// left as they were.
			if (!errorMessage.equals("")) {
				Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
			} else {
				// With 3 rows the list is cleared and refilled with those 3 and the placeholder
				// hidden; with 0 rows the placeholder is shown but the old list is not cleared.
				if (!notifications.isEmpty()) {
					SystemNotification.this.notifications.clear();
					SystemNotification.this.notifications.addAll(notifications);
					findViewById(R.id.llempty_systemnotification).setVisibility(View.GONE);
				} else {
					findViewById(R.id.llempty_systemnotification).setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}
			// Runs on both the error and the success path, but not after the early return above.
			dismissProgress();
		}

		@Override
		protected final Object doInBackground(Object... arg0) {
			return loadNotifications();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 are handled the same way; "position" defaults to -1 when the
		// result carries no such extra, and then nothing changes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
				case 2:
					int position = data.getIntExtra("position", -1);
					if (position != -1) {
						// Marks the row read only locally, and the position must be a valid index
						// into the current list.
						notifications.get(position).isRead = "1";
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void returnToHome() {
		int i;
		int j;
		// Counts rows whose isRead is exactly "0"; flags "0","1","0" give j = 2, so sysMsgCount
		// becomes "2", and a null flag is not counted.
		for (i = 0, j = 0; i < notifications.size(); ++i) {
			NotificationInfo displayInfo = notifications.get(i);
			if ("0".equals(displayInfo.isRead))
				j++;
		}
		AppConstants.sysMsgCount = new StringBuilder(String.valueOf(j)).toString();
		List activities = ActivityStack.getInstance().activities;
		int found = 0;
		// Looks for an exact HomePageActicvity class on the stack; a new one is started only if
		// none is found, and this screen finishes either way.
		for (int k = 0; k < activities.size(); k++) {
			Activity activity = (Activity) activities.get(k);
			if (activity.getClass() == HomePageActicvity.class) {
				found = 1;
				break;
			}
		}
		if (found == 0) {
			Intent intent = new Intent(this, HomePageActicvity.class);
			startActivity(intent);
		}
		finish();
	}
	
	@Override
	public void onBackPressed() {
		returnToHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getStringExtra("userId");
		// An empty or missing extra keeps the previous AppConstants.currentUserId, which the task
		// then sends as "userid".
		if (!TextUtils.isEmpty(userId)) {
			AppConstants.currentUserId = userId;
		}
		setContentView(R.layout.systemnotification);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), R.string.sys_notify);
		titleBar.setLeftClickListener(titleClickListener);
		ListView notificationListView = (ListView) findViewById(R.id.lvContent_systemnotification);
		// The list is created before the adapter so that the adapter and the task's copy step
		// share the same instance.
		notifications = new ArrayList<NotificationInfo>();
		adapter = new NotificationAdapter(currentActivity, notifications);
		notificationListView.setAdapter(adapter);
		notificationListView.setOnItemClickListener(itemClickListener);
		showLoading();
		// Started after showLoading so that the progress indicator is already up when
		// onPostExecute dismisses it.
		new LoadNotificationsTask().execute(new Void[0]);
	}
}
