/*
 * Shows the two push-notification switches as list rows together with a badge for the system
 * message count. Both settings are read from the sh_innervation preferences when the rows are
 * built. The badge follows NotificationCounter while the activity is resumed, and it also changes
 * with the result of request 1001.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ForumListAdapter;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.NotificationCounter;
import com.obvalin.innervation.util.NotificationListener;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;

public class MessageSettingActivity extends BaseActivity implements NotificationListener {

	private ListView listView = null;
	private TitleBar titleBar;

	/**
	 * Called by NotificationCounter while this activity is registered, between onResume and
	 * onPause. Only the system message count is shown here.
	 */
	@Override
	public final void onSysMsgCountChanged() {
		setSpinnerValue(AppConstants.sysMsgCount);
	}

	@Override
	public final void onApplyCountChanged() {
	}

	@Override
	public final void onReplyCountChanged() {
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null)
			titleBar.applyTheme();
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1001 with RESULT_OK replaces the global sysMsgCount with the returned "num"
		// extra and then redraws the badge.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1001:
				AppConstants.sysMsgCount = data.getStringExtra("num");
				setSpinnerValue(AppConstants.sysMsgCount);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	ForumListAdapter adapter;
	ArrayList<Object[]> items = null;
	private boolean pendingRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_spinner);

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				R.string.notify_setting);
		listView = (ListView) findViewById(R.id.lvForum_uc_forum_spinner);

		// Each row holds a label string followed by three drawable ids. The last drawable is
		// chosen by the stored setting: mention push for the first row and message push for the
		// second.
		items = new ArrayList<Object[]>();
		PreferenceStore prefStore = new PreferenceStore(currentActivity, "sh_innervation");
		recommendEnabled = prefStore.isMentionPushEnabled();
		if (recommendEnabled) {
			items.add(new Object[] {getString(R.string.suggestion_feedback_message), R.drawable.icon_s_ame,
					R.drawable.hot_job_listitem_selector, R.drawable.btn_slc_systemsg });
		} else {
			items.add(new Object[] {getString(R.string.suggestion_feedback_message), R.drawable.icon_s_ame,
					R.drawable.hot_job_listitem_selector, R.drawable.btn_slc_systemsgon });
		}
		notifyEnabled = prefStore.isMessagePushEnabled();
		if (notifyEnabled) {
			items.add(new Object[] {"接收职位推荐通知", R.drawable.icon_s_systemsg,
					R.drawable.hot_job_listitem_selector, R.drawable.btn_slc_systemsg });
		} else {
			items.add(new Object[] {"接收职位推荐通知", R.drawable.icon_s_systemsg,
					R.drawable.hot_job_listitem_selector, R.drawable.btn_slc_systemsgon });
		}
		adapter = new ForumListAdapter(currentActivity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageSettingItemClickListener(
				MessageSettingActivity.this));

		setSpinnerValue(AppConstants.sysMsgCount);
	}

	@Override
	protected void onPause() {
		super.onPause();
		NotificationCounter.getInstance().removeListener(this);
	}

	boolean notifyEnabled = true;
	boolean recommendEnabled = true;

	/**
	 * With a user id set, a pending refresh fetches both counts once and clears the flag.
	 * Otherwise the cached sysMsgCount is shown again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		NotificationCounter.getInstance().addListener(this);
		if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
			if (pendingRefresh) {
				NotificationCounter.getInstance().fetchSysMsgCount();
				NotificationCounter.getInstance().fetchReplyCount(this);
				pendingRefresh = false;
			} else {
				setSpinnerValue(AppConstants.sysMsgCount);
			}
		}
	}

	/**
	 * A null or empty count shows as "0", so "5" gives badge "5" and null gives "0". The adapter
	 * must already exist, which holds because onCreate builds it before the first call.
	 */
	private void setSpinnerValue(String selectedValue) {
		if (!TextUtils.isEmpty(selectedValue)) {
			adapter.setBadge(selectedValue);
		} else {
			adapter.setBadge(String.valueOf("0"));
		}
		adapter.notifyDataSetChanged();
	}
}
