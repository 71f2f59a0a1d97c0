/*
 * A settings screen that lets the user pick one of four colour themes, log in or out, open four
 * menu entries, and see whether an app update is flagged. onCreate wires the views and starts the
 * update check, and onUpdateResult later turns the menu's notify marker on or off. onResume
 * registers with NotificationCounter and onPause unregisters, so listener calls only arrive while
 * the screen is in the foreground. Theme changes go to the server through saveTheme, and
 * settingHandler receives refresh and user-info results as Message codes.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ForumListAdapter;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SaveUserIndividuationParser;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.AppUpdateChecker;
import com.obvalin.innervation.util.NotificationCounter;
import com.obvalin.innervation.util.NotificationListener;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements NotificationListener, AppUpdateChecker.UpdateListener {
	// -- Views
	private TitleBar titleBar;
	/**
	 * Package-private because saveTheme reaches it through the activity reference; it is the only
	 * theme area whose clickability saveTheme changes.
	 */
	View theme1Area;
	private View theme2Area;
	private View theme3Area;
	private View theme4Area;
	private ImageView themeIcon1;
	private ImageView themeIcon2;
	private ImageView themeIcon3;
	private ImageView themeIcon4;
	TextView logonText;
	private LinearLayout loginLayout;
	private ListView listView = null;
	private ArrayList<Object[]> menuItems = null;
	ForumListAdapter adapter;
	AppUpdateChecker updateChecker;
	/**
	 * Last result handed to onUpdateResult; it stays null until the update check reports back.
	 */
	UpdateInfoObject updateInfo;
	// -- Models
	boolean returnToUserCenter;
	PreferenceStore prefs;
	/**
	 * Set through markNeedReload; onResume consumes it once a user is logged in, then clears it,
	 * so the counts are fetched once per request.
	 */
	boolean needReload = false;
	/**
	 * These are Message.what codes for settingHandler. A new Message starts with what == 0, so a
	 * message whose what is never set arrives as msgRefresh.
	 */
	int msgRefresh = 0;
	int msgUserLoaded = 1;
	int msgUserError = 2;
	/**
	 * One listener instance is shared by all four theme areas, so it has to tell them apart by the
	 * clicked view.
	 */
	private View.OnClickListener themeClickListener = new ThemeSpinnerClickListener(this);

	// 将选择的主题保存到服务器
	static void saveTheme(SettingActivity activity, int theme) {
		// Clicks on the first theme area are switched off before the request goes out;
		// SkinChangeCallback receives the activity and the chosen theme when the send completes.
		ViewUtils.setClickable(activity.theme1Area, false);
		activity.showLoading();
		TimeoutQuery requestContext = new TimeoutQuery(activity);
		SaveUserIndividuationParser.MyRequestBody body = new SaveUserIndividuationParser.MyRequestBody();
		// The chosen theme number is passed as a string under parameter index 2 of the request
		// body.
		body.setParameter(2, String.valueOf(theme));
		RequestSender.send("http://203.0.113.40:8088/", body, requestContext, new SkinChangeCallback(activity, theme));
	}

	static void markNeedReload(SettingActivity activity) {
		activity.needReload = true;
	}

	/**
	 * A non-null, non-empty currentUserId means someone is logged in, so the row offers logout;
	 * null or "" offers login. onResume calls this so the label follows any change made on another
	 * screen.
	 */
	final void updateLogonText(){
		if(AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)){
			logonText.setText(R.string.quit_us);
		}else{
			logonText.setText(R.string.logon_us);
		}
	}

	/**
	 * The confirm button is handled by LogoutConfirmListener and the cancel button by
	 * SettingDismissDialogListener; the dialog is built on currentActivity.
	 */
	static void showLogoutDialog(SettingActivity activity) {
		JobDialog dialog = new JobDialog(activity.currentActivity);
		dialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setMessage("确定退出帐号？");
		dialog.setPositiveButton("确定", new LogoutConfirmListener(activity));
		dialog.setNegativeButton("取消", new SettingDismissDialogListener(activity));
		dialog.show();
	}

	/**
	 * Read in onKeyDown: once set, Back also finishes any UserCenterActivity instances tracked by
	 * ActivityStack.
	 */
	static void markReturnToUserCenter(SettingActivity activity) {
		activity.returnToUserCenter = true;
	}

	/**
	 * Stores the update info and toggles the adapter's notify flag from isValid, then redraws the
	 * list so the marker shows or hides at once.
	 */
	@Override
	public final void onUpdateResult(AppUpdateChecker checker, UpdateInfoObject info, boolean isValid) {
		updateInfo = info;
		adapter.setShowNotify(isValid);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSysMsgCountChanged() {

	}

	@Override
	public final void onReplyCountChanged() {

	}

	/**
	 * Hides all four check icons first, then shows the one matching the saved theme. For example,
	 * a theme of 3 leaves only themeIcon3 visible, while a value outside 1–4 leaves none visible.
	 */
	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}

		int themeId = prefs.getTheme();
		themeIcon1.setVisibility(View.GONE);
		themeIcon2.setVisibility(View.GONE);
		themeIcon3.setVisibility(View.GONE);
		themeIcon4.setVisibility(View.GONE);
		if (themeId == 1) {
			themeIcon1.setVisibility(View.VISIBLE);
		} else if (themeId == 2) {
			themeIcon2.setVisibility(View.VISIBLE);
		} else if (themeId == 3) {
			themeIcon3.setVisibility(View.VISIBLE);
		} else if (themeId == 4) {
			themeIcon4.setVisibility(View.VISIBLE);
		}
	}






	@Override
	public final void onApplyCountChanged() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果当前已经登录，则刷新数据
		if (1002 == requestCode) {

			// Only request code 1002 is handled, and only when UserCenterFragment reports a
			// logged-in user; the refresh then goes through settingHandler rather than running
			// inline.
			if (UserCenterFragment.isLoggedIn()) {
				settingHandler.sendEmptyMessage(msgRefresh);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.forum_spinner);
		prefs = new PreferenceStore(this);
		findViewById(R.id.llThemeArea_forum_spinner).setVisibility(View.VISIBLE);
		theme1Area = findViewById(R.id.FlTheme01Area_forum_spinner);
		theme1Area.setOnClickListener(themeClickListener);
		theme2Area = findViewById(R.id.FlTheme02Area_forum_spinner);
		theme2Area.setOnClickListener(themeClickListener);
		theme3Area = findViewById(R.id.FlTheme03Area_forum_spinner);
		theme3Area.setOnClickListener(themeClickListener);
		theme4Area = findViewById(R.id.FlTheme04Area_forum_spinner);
		theme4Area.setOnClickListener(themeClickListener);
		themeIcon1 = (ImageView) findViewById(R.id.ivTheme01_forum_spinner);
		themeIcon2 = (ImageView) findViewById(R.id.ivTheme02_forum_spinner);
		themeIcon3 = (ImageView) findViewById(R.id.ivTheme03_forum_spinner);
		themeIcon4 = (ImageView) findViewById(R.id.ivTheme04_forum_spinner);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), R.string.setting);
		logonText =(TextView) findViewById(R.id.exit_tvTitle_forumlistitem);
		loginLayout = (LinearLayout) findViewById(R.id.login_layout);
		loginLayout.setVisibility(View.VISIBLE);
		loginLayout.setOnClickListener(new SettingClickListener(this));
		listView = (ListView) findViewById(R.id.lvForum_uc_forum_spinner);
	    updateChecker = new AppUpdateChecker(this, "4", this);

		// Each menu row is {label text, icon drawable id, background selector id};
		// ForumListAdapter and SettingItemClickListener depend on this order of rows and fields.
		menuItems = new ArrayList<Object[]>();
		menuItems.add(new Object[] { getString(R.string.safe_private), Integer.valueOf(R.drawable.icon_s_safe), Integer.valueOf(R.drawable.hot_job_listitem_selector) });
		menuItems.add(new Object[] { getString(R.string.notify_setting), Integer.valueOf(R.drawable.icon_s_messages), Integer.valueOf(R.drawable.hot_job_listitem_selector) });
		menuItems.add(new Object[] { getString(R.string.update_setting), Integer.valueOf(R.drawable.icon_s_update), Integer.valueOf(R.drawable.hot_job_listitem_selector) });
		menuItems.add(new Object[] { getString(R.string.about_us), Integer.valueOf(R.drawable.icon_s_aboutus), Integer.valueOf(R.drawable.hot_job_listitem_selector) });
		adapter = new ForumListAdapter(currentActivity, menuItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SettingItemClickListener(this));
		// Runs last because onUpdateResult writes to adapter, which has to exist before any result
		// can arrive.
		updateChecker.checkUpdate();
	}

	/**
	 * Back finishes this screen, and also UserCenterActivity instances when returnToUserCenter is
	 * set; false is returned instead of passing the key on to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (returnToUserCenter) {
				ActivityStack.getInstance().finishActivitiesOf(UserCenterActivity.class);
			}
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with addListener in onResume, so the screen does not keep receiving count changes
		// while it is paused.
		NotificationCounter.getInstance().removeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLogonText();
		NotificationCounter.getInstance().addListener(this);
		if(!TextUtils.isEmpty(AppConstants.currentUserId)){
			// Both conditions are needed: a logged-in user and a pending reload. The flag is
			// cleared afterwards, so a later resume does not fetch again unless markNeedReload
			// runs first.
			if(needReload){
				NotificationCounter.getInstance().fetchSysMsgCount();
				NotificationCounter.getInstance().fetchReplyCount(this);
				needReload = false;
			}
		}
	}

	/**
	 * Built at field initialisation, so UserInfoLoader and onActivityResult can post to it as soon
	 * as the activity exists.
	 */
	private Handler settingHandler = new SettingHandler(this);

	// 获取用户信息，并通过handler通知结果
	final class UserInfoLoader implements Runnable {

		private String errorMessage = null;

		@Override
		public final void run() {
			// msg.what stays 0 (msgRefresh) if the server answers code "1" with an empty or null
			// data list.
			Message msg = new Message();
			RequestObject requestObj = new RequestObject();
			requestObj.method = "isw.user.get";
			requestObj.map.put("userid", AppConstants.currentUserId);
			String rString = RequestBuilder.build(requestObj);
			UserInfoParser userInfoParser = new UserInfoParser();
			try {
				ResponseObject responseObj = ResponseParser.fetchXml(rString, userInfoParser);
				// If UserCenterFragment is no longer the current fragment, the loader returns
				// without posting anything, so the handler never hears about that response.
				if(!HomePageActicvity.isCurrentFragment(UserCenterFragment.class)){
					return;
				}
				// Code "1" with data stores the first item in HomeFragment.userInfo; any other
				// code uses the server's msg as the error, and a null code or an exception uses
				// the network_error string.
				if (responseObj.code != null) {
					if (responseObj.code.equals("1")) {
						if (responseObj.dataList != null && responseObj.dataList.size() > 0) {
							UserInfo info = (UserInfo) responseObj.dataList.get(0);
							HomeFragment.userInfo= info;
							msg.what = msgUserLoaded;
						}
					} else {
						errorMessage = responseObj.msg;
						msg.what = msgUserError;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
					msg.what = msgUserError;
				}
			} catch (Exception e) {
				errorMessage = getResources().getString(R.string.network_error);
				msg.what = msgUserError;
				e.printStackTrace();
			}
			// obj carries the error text; it stays null on success, so the handler can only use it
			// for the error code.
			msg.obj = errorMessage;
			settingHandler.sendMessage(msg);
		}
	}
}
