/*
 * Shows a list of campus career talks in a fragment that can be narrowed by area, school, time and
 * a search keyword. On create it reads a cached city; if one exists, the city is turned into a
 * code and the list loads at once, otherwise a location client runs and its first callback stores
 * the located name, loads the list and stops locating. The title bar's right button drives the
 * custom-school feature: it checks login, fetches the user's custom info over the network, then
 * opens CustomizedSchoolActivity or the upgrade dialog according to the VIP status. The schoolId
 * field is shared by the list fragment, the filter popup and keyword search.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.CampusJobFragment;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.CutomMadeParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.MemberVipChecker;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.FilterPopupWindow;
import com.obvalin.innervation.view.MarqueeText;
import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

/**
 * Acts as its own listener: onClick covers the three filter tabs, the clear-search icon and the
 * banner close icon; onEditorAction handles the keyboard search key; onStatusChanged receives the
 * login check result.
 */
public class CareerTalkActivity extends BaseActivity implements OnClickListener, TextView.OnEditorActionListener, ActivityStack.ActivityStateListener
{
	CampusJobFragment talkListFragment;
	EditText searchEdit;
	TextView areaText,upgradeButton;
	
	MarqueeText schoolText;
	TextView timeText;
	
	private FragmentTransaction fragmentTransaction;
	private LinearLayout filterBar;
	private RelativeLayout areaLayout, schoolLayout, timeLayout;
	private ImageView clearSearchButton;
	
	private PreferenceStore cityCache, advCache;
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();
	
	private FilterPopupWindow filterTabs;
	/**
	 * schoolId starts as "-1". A city-code lookup replaces it, and a keyword search sets it to "".
	 * loadTalkList passes it to both the fragment and the filter popup.
	 */
	String currentCity = "", schoolId = "-1", keyword = "";
	private boolean locateEnabled = true;
	public final int defaultType = 1, defaultMode = 1;
	
	MemberVerificationView verificationView;
	/**
	 * isVip becomes the "type" extra in openCustomizedSchool. While infoLoaded is false, the
	 * upgrade button requests custom info instead of acting on the VIP status.
	 */
	boolean isVip, infoLoaded = false;
	private CheckBindManager checkBindManager;
	
	DeliverySuccessDialog tipDialog;
	private TitleBar titleBar;
	private int resumeFlag;

	@Override
	public void onClick(View v)
	{
		// Each filter tab only restyles the tabs and opens the popup at the matching index.
		switch (v.getId())
		{
		case R.id.career_talk_rela_diqu:
			highlightFilter(R.id.career_talk_rela_diqu);
			break;
		case R.id.career_talk_rela_school:
			highlightFilter(R.id.career_talk_rela_school);
			break;
		case R.id.career_talk_rela_time:
			highlightFilter(R.id.career_talk_rela_time);
			break;
		case R.id.career_talk_image_clearsearchs:
			searchEdit.setText("");
			searchEdit.requestFocus();
			break;
		case R.id.career_talk_image_closeadv:
			// Storing 1 makes the dismissal persist, because onCreate hides the banner whenever
			// the stored value is non-zero.
			advCache.saveInt("adv", 1);
			findViewById(R.id.career_talk_rela_adv).setVisibility(View.GONE);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.career_talk_activity);
		
		// Two stores are used: this one holds "current_city", which the location callback also
		// writes; the "careertalk" store holds only the banner flag.
		cityCache = new PreferenceStore(this, "sh_innervation");
		titleBar = new TitleBar(this, findViewById(R.id.title_bar), "宣讲会", true);

		upgradeButton = titleBar.setRightLabel("设置关心学校", new UpgradeClickListener());
		searchEdit = (EditText) findViewById(R.id.career_talk_edit_search);
		areaLayout = (RelativeLayout) findViewById(R.id.career_talk_rela_diqu);
		schoolLayout = (RelativeLayout) findViewById(R.id.career_talk_rela_school);
		timeLayout = (RelativeLayout) findViewById(R.id.career_talk_rela_time);
		clearSearchButton = (ImageView) findViewById(R.id.career_talk_image_clearsearchs);
		areaText = (TextView) findViewById(R.id.career_talk_text_diqu);
		schoolText = (MarqueeText) findViewById(R.id.career_talk_text_school);
		timeText = (TextView) findViewById(R.id.career_talk_text_time);
		filterBar = (LinearLayout) findViewById(R.id.career_talk_lin_shaixuan);
		filterTabs = new FilterPopupWindow(currentActivity);
		
		//设置广告条显隐
		advCache = new PreferenceStore(currentActivity, "careertalk");
		// The banner stays visible only while the stored "adv" value is 0.
		if(0 != advCache.getInt("adv"))
		{
			findViewById(R.id.career_talk_rela_adv).setVisibility(View.GONE);
		}
		
		tipDialog = new DeliverySuccessDialog(currentActivity);
		checkBindManager = new CheckBindManager(currentActivity);

		verificationView = new MemberVerificationView(currentActivity, new CareerTalkDialogCallback(this));
		
		titleBar.setLeftClickListener(new CareerTalkCloseClick(this));
		findViewById(R.id.career_talk_image_closeadv).setOnClickListener(this);

		searchEdit.setOnEditorActionListener(this);
		areaLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		clearSearchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new ClearVisibilityWatcher(searchEdit, clearSearchButton));

		filterTabs.setOnFilterListener(new CareerTalkFilterCallback(this));
		tipDialog.setKnowClickListener(new CareerTalkDismissClick(this));
		tipDialog.setUpgradeClickListener(new CareerTalkRetryClick(this));
		tipDialog.setTipsClickListener(new CareerTalkUpgradeClick(this));
		checkBindManager.setListener(new CareerTalkDialogListener(this));
		
		// getString may return null. It is turned into "" so the TextUtils check below chooses
		// between the cached city and location.
		currentCity = cityCache.getString("current_city");
		if (currentCity == null) currentCity = "";

		// The upgrade button starts out not clickable.
		ViewUtils.setClickable(upgradeButton, false);
		
		if (!TextUtils.isEmpty(currentCity))
		{
			areaText.setText(currentCity);
			// The cached city name is converted to a code that serves as schoolId for the first
			// list load.
			schoolId = new LocalDataRepository(this).getCityCodeByName(currentCity);
			loadTalkList();
		}
		else
		{
			// The progress indicator shown here is dismissed by the first location callback.
			showLoading();
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(false);
			option.setAddrType("all");
			// The 5000 ms scan span would repeat callbacks, but onReceiveLocation always calls
			// stopLocation, so the first result ends locating.
			option.setScanSpan(5000);
			option.disableCache(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
		// Disables the search box and the three filter tabs.
		setFilterVisible(false);
		// The tip dialog is configured once here and shown later by handleVipStatus for any status
		// other than "2".
		tipDialog.setTip("定制您关心学校的最新宣讲会是金领会员（2元/月）特权，升级后可永久免费使用");
		tipDialog.setTips("了解一下\"宣讲会定制\"");
		tipDialog.setKnowText("返回");
		tipDialog.showUpgradeText("升级并选择您所关心的学校");
		tipDialog.imageView.setImageResource(R.drawable.upgrade_custom);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the location client if the activity is destroyed before any location arrives;
		// stopLocation does nothing when the client is already null.
		stopLocation();
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		String keyword = "";
		if (v == searchEdit && actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			keyword = searchEdit.getText().toString().trim();
			// Input that is empty after trimming only shows a message and leaves the list
			// unchanged.
			if("".equals(keyword))
			{
				showMessage("请输入搜索内容");
			}
			else
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				// talkListFragment must already exist, created by loadTalkList. The keyword goes
				// straight to that fragment after schoolId is cleared and the filters are
				// disabled.
				schoolId = "";
				setFilterVisible(false);
				talkListFragment.setKeyword(keyword);
			}
		}
		// Returning false lets the editor's default action handling still run.
		return false;
	}
	/**
	 * 高亮显示选中的筛选项
	 * 
	 * @param id
	 *            选中的项的ID
	 */
	private void highlightFilter(int id)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Each tab layout contains children tagged "arrow_down", "bgline" and "label". The loop
		// restyles all three tabs: the selected one gets the theme colour, a visible underline and
		// the arrow icon from CollectListActivity, and the others get a grey arrow, a hidden line
		// and dark text.
		int[] viewIds =
		{ R.id.career_talk_rela_diqu, R.id.career_talk_rela_school, R.id.career_talk_rela_time };
		int highlightFilterIndex = 1;
		ImageView arrowBtn;
		View lineBtn;
		TextView textBtn;
		ThemeUtil.ThemeColors tc;
		for (int i = 0; i < viewIds.length; i++)
		{
			arrowBtn = (ImageView) findViewById(viewIds[i]).findViewWithTag("arrow_down");
			lineBtn = findViewById(viewIds[i]).findViewWithTag("bgline");
			textBtn = (TextView) findViewById(viewIds[i]).findViewWithTag("label");
			tc = ThemeUtil.createTheme(currentActivity);
			lineBtn.setBackgroundColor(tc.themeColor);
			if (id == viewIds[i])
			{
				arrowBtn.setImageResource(CollectListActivity.getArrowIconRes(currentActivity));
				lineBtn.setVisibility(View.VISIBLE);
				textBtn.setTextColor(tc.themeColor);
				// The index follows the viewIds order, so tapping the time tab passes 2 to
				// showForMode.
				highlightFilterIndex = i;
			}
			else
			{
				arrowBtn.setImageResource(R.drawable.arrow_downslcgrey);
				lineBtn.setVisibility(View.GONE);
				textBtn.setTextColor(Color.parseColor("#333333"));
			}
		}
		
		filterTabs.showForMode(filterBar, highlightFilterIndex);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// A user counts as logged in when currentUserId is neither null nor empty; the upgrade
		// click uses the same test.
		if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId))
		{
			resumeFlag = 1;
			requestCustomInfo();
		}
		else
		{
			isVip = false;
		}
	}
	public final class LocationReceiver implements BDLocationListener
	{
		@Override
		public final void onReceiveLocation(BDLocation location)
		{
			// A null location skips caching but still loads the list with the current schoolId,
			// for example the initial "-1".
			if (location != null)
			{
				StringBuffer sb = new StringBuffer();
				// Only a network-type fix is cached and shown. Its province string becomes the
				// stored "current_city" and the source of the city-code lookup.
				if (location.getLocType() == BDLocation.TypeNetWorkLocation)
				{
					sb.append(location.getProvince());
					if (locateEnabled)
					{
						cityCache.saveString("current_city", sb.toString());
						schoolId = new LocalDataRepository(currentActivity).getCityCodeByName(sb.toString());
						areaText.setText(sb.toString());
					}
				}
			}
			// Whatever the result, the order is: load the list, stop the client, then dismiss the
			// progress indicator.
			loadTalkList();
			stopLocation();
			dismissProgress();
		}
		@Override
		public final void onReceivePoi(BDLocation location)
		{
		}
	}
	/**
	 * 停止百度定位
	 */
	private void stopLocation()
	{
		if (locationClient != null)
		{
			locationClient.stop();
			// Setting the client to null makes later calls harmless, for example the callback's
			// stop followed by onDestroy.
			locationClient = null;
		}
	}
	/**
	 * 加载宣讲会
	 */
	private void loadTalkList()
	{
		// Every call adds a new fragment instance to career_talk_view and keeps it in
		// talkListFragment for keyword searches.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();

		talkListFragment = CampusJobFragment.newInstance().setJobType(defaultType);
		String searchText = searchEdit.getText().toString().trim();
		// The trimmed search text and schoolId drive the first request, and the same schoolId lets
		// the popup load that city's schools.
		talkListFragment.resetAndLoad(searchText, schoolId);
		filterTabs.loadSchoolsForCity(schoolId);
		talkListFragment.setCallbackHandler(new CareerTalkHandler(this));
		fragmentTransaction.add(R.id.career_talk_view, talkListFragment);
		fragmentTransaction.commit();
	}
	/**
	 * 请求用户定制信息
	 */
	private void requestCustomInfo()
	{
		// The request body carries only the current user id. CareerTalkCallback, which holds this
		// activity, handles the response.
		RequestSender sender = new RequestSender();
		TimeoutQuery invoker = new TimeoutQuery(this);
		CutomMadeParser.MyRequestBody body = new CutomMadeParser.MyRequestBody();
		body.setParameter(AppConstants.currentUserId);
		String currentServer = "http://203.0.113.40:8088/";
		sender.send(currentServer, body, invoker, new CareerTalkCallback(this));
	}
	/**
	 * 登录状态回调：已登录则请求定制信息，否则跳转登录页
	 */
	@Override
	public final void onStatusChanged(boolean isLogin)
	{
		// When not logged in, this starts LogonActivity with request code 1, which
		// onActivityResult answers on RESULT_OK.
		if (isLogin)
		{
			requestCustomInfo();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(currentActivity, LogonActivity.class);
			intent.putExtra("flag", "1");
			startActivityForResult(intent, 1);
		}
	}
	final class UpgradeClickListener implements OnClickListener
	{
		final CareerTalkActivity activity = CareerTalkActivity.this;
		@Override
		public final void onClick(View v)
		{
			if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId))
			{
				// Before the custom info has loaded, a click shows progress, disables the button
				// and requests the info. Once it has loaded, the click acts on
				// HomeFragment.userInfo's VIP value.
				if (!infoLoaded)
				{
					showProgress("正在获取定制信息");
					CareerTalkActivity.this.upgradeButton.setClickable(false);
					ViewUtils.setClickable(CareerTalkActivity.this.upgradeButton, false);
					requestCustomInfo();
				}
				else
				{
					// A VIP value of "-1" hands the decision to MemberVipChecker with a picker
					// listener; any other value goes to handleVipStatus.
					if (HomeFragment.userInfo.getVip().equals("-1"))
					{
						new MemberVipChecker(currentActivity, new CareerTalkPickerListener(this));
					}
					else
					{
						handleVipStatus(HomeFragment.userInfo.getVip());
					}
				}
			}
			else
			{
				new LogonHelper().checkLoginState(currentActivity, CareerTalkActivity.this);
			}
		}
	}
	/**
	 * 处理会员状态
	 * 
	 * @param result 会员状态，"2" 时打开定制学校页面
	 */
	public final void handleVipStatus(String result)
	{
		// Only "2" opens the custom-school page. Values such as "0" or "1" show the upgrade dialog
		// instead.
		if (result.equals("2"))
		{
			openCustomizedSchool();
		}
		else
		{
			tipDialog.dialog.show();
		}
	}
	@Override
	public final void onLoadData()
	{
		// Reapplies the theme to the title bar and applies button style FOUR to the upgrade
		// button.
		titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, upgradeButton, ButtonStyleUtil.Style.FOUR);
	}
	@Override
	public final void onDone()
	{
	}
	
	/**
	 * 打开定制学校页面
	 */
	public final void openCustomizedSchool()
	{
		Intent intent = new Intent(this, CustomizedSchoolActivity.class);
		// isVip maps to "1" or "0" in the "type" extra, while "showtype" is always "1".
		intent.putExtra("type", isVip ? "1" : "0");
		intent.putExtra("showtype", "1");
		startActivity(intent);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks use the same condition, so a successful return from login both requests
        // custom info and opens the custom-school page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            requestCustomInfo();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            openCustomizedSchool();
        }
    }
    
    /**
     * 设置搜索框和筛选项是否可用
     */
    void setFilterVisible(boolean isVisible)
    {
		// The search box is toggled with setEnabled, while the filter tabs are toggled with
		// setClickable.
		ViewUtils.setEnabled(searchEdit, isVisible);
		ViewUtils.setClickable(areaLayout, isVisible);
		ViewUtils.setClickable(schoolLayout, isVisible);
		ViewUtils.setClickable(timeLayout, isVisible);
    }
}
