/*
 * Shows the job-fair listing for one city, taking the city from a saved preference or, when none
 * is saved, from a network location fix. The city name is mapped to a code through
 * LocalDataRepository and passed to a CampusJobFragment of job type 2, which is added to the
 * job_fair_view container. The location listener saves the located province as current_city, so
 * later launches skip locating. After the callback the fragment is shown even when no usable
 * location arrived, in which case cityId stays empty.
 */
package com.obvalin.innervation.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.CampusJobFragment;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

/**
 * [招聘会]
 * {@link JobFairActivity}
 */
public class JobFairActivity extends BaseActivity {

	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private TitleBar titleBar;
	
	/**
	 * Created only when no city is saved, which is why onDestroy checks it for null.
	 */
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();
	
	private String currentCity = "";
	private PreferenceStore cityPrefs;
	
	/** 当前选中的城市的id（cityId） */
	String cityId = "";
	/** 是否更新选中的城市（是当前位置，而非用户手动选择的城市） */
	boolean shouldUpdateCity = true;
	
	CampusJobFragment fairFragment;
	TextView cityView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_fair_activity);
		cityPrefs = new PreferenceStore(this, "sh_innervation");
		currentCity = cityPrefs.getString("current_city");
		titleBar = new TitleBar(this, this.findViewById(R.id.title_bar), "招聘会", true);
		titleBar.setLeftClickListener(new JobFairBackListener(this));
		cityView = titleBar.setRightLabel("", new JobFairCityButtonListener(this));
		cityView.setVisibility(View.VISIBLE);
		cityView.setBackgroundResource(android.R.color.transparent);
		cityView.setOnClickListener(new JobFairCityPickerListener(this));
		// A saved city skips locating entirely and shows the fragment at once.
		if(!TextUtils.isEmpty(currentCity)){
			cityView.setText(normalizeCity(currentCity));
			LocalDataRepository ldr = new LocalDataRepository(this);
			cityId = ldr.getCityCodeByName(currentCity);
			showFairFragment();
		}else{
			cityView.setText("定位中");
			showLoading();
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			// Network-only fix, no cache and a 5000 ms scan interval. The listener stops the
			// client in its first callback.
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(false);// 不使用GPS定位
			option.setAddrType("all");// 定位信息全
			option.setScanSpan(5000);// 扫描时间
			option.disableCache(true);// 禁止使用缓存定位
			locationClient.setLocOption(option);
			locationClient.start();
		}
		
	}
	
	@Override
	public final void onLoadData() {
		titleBar.applyTheme();
		TextView titleTv = ((TextView) this.titleBar.rootView.findViewById(R.id.title_left));
		// The city label copies the left title's text colors so it follows the applied theme.
		cityView.setTextColor(titleTv.getTextColors());
		PreferenceStore prefs = new PreferenceStore(currentActivity);
		Drawable drawableDown = null;
		// theme 3 uses the dark arrow
		if (prefs.getTheme() == 3) {
			drawableDown = getResources().getDrawable(R.drawable.arrow_down_black);
		} else {
			drawableDown = getResources().getDrawable(R.drawable.arrow_down);
		}
		cityView.setCompoundDrawablePadding(6);
		cityView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
		cityView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

	}
	
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
	
	private void showFairFragment(){
		fairFragment = CampusJobFragment.newInstance().setJobType(2);
		fairFragment.setCallbackHandler(new JobFairHandler(this));
	    // The city label is disabled once the fragment is attached; this method never enables it
	    // again.
	    ViewUtils.setEnabled(this.cityView, false);
	    fairFragment.setCityCode(cityId);
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.job_fair_view, fairFragment);
		fragmentTransaction.commit();
	}
	
	public final class LocationReceiver implements BDLocationListener{

		@Override
		public final void onReceiveLocation(BDLocation location) {
			if (location != null) {
				StringBuffer sb = new StringBuffer();
				// Only network-type fixes set the city. Other fix types leave currentCity, the
				// label and cityId unchanged.
				if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// The province stands in as the city name, for example "广东省", which
					// normalizeCity shortens to "广东" for the label.
					sb.append(location.getProvince());
					if (shouldUpdateCity) {
						cityPrefs.saveString("current_city", sb.toString());
						cityView.setText(normalizeCity(sb.toString()));
						LocalDataRepository ldr = new LocalDataRepository(currentActivity);
						cityId = ldr.getCityCodeByName(sb.toString());
					}
				}
			}
			// 关闭定位
			if (locationClient != null) {
				locationClient.stop();
			}
			// Runs in every case, so the fragment appears even if locating failed.
			showFairFragment();
			dismissProgress();
		}

		@Override
		public final void onReceivePoi(BDLocation arg0) {
			
		}
		
	}

	/**
	 * 标准化从省级位置获取返回的城市名称
	 * 
	 * @param address
	 *            原地址
	 * @return 返回城市名称
	 */
	public static String normalizeCity(String address) {
		// "广东省" becomes "广东" and "北京市" becomes "北京". "广西壮族自治区" has neither suffix but contains "区"
		// and gives "广西", while "内蒙古自治区" gives "内蒙古". Any other text passes through unchanged, and
		// a null address throws NullPointerException.
		String city = null;
		if (address.contains("省") || address.contains("市")) {
			city = address.replace("市", "");
			city = city.replace("省", "");
		} else if (address.contains("区")) {
			if (address.contains("内蒙古")) {
				city = "内蒙古";
			} else {
				// Keeps two characters, which fits names like 广西 but not the three-character 内蒙古
				// handled above.
				city = address.substring(0, 2);
			}
		} else {
			city = address;
		}
		return city;
	}

}
