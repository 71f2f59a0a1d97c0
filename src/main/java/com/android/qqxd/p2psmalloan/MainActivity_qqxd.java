/*
 * Entry screen of the loan module. onCreate stores itself and the application context in static
 * fields, reads the passport and phone number from the intent and records the last network
 * location. When a network is available it runs LoadGuideTask to fetch the user's guide data. Flag
 * 1 means the user is already signed in, and the token goes to AppState.userAccount; any other
 * flag opens LoginActivity_qqxd with the same passport and phone. Other screens return here
 * through startMainActivity.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.api.GuideApi;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.entity.json.Guide;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

/**
 * 小额贷款首页：凭宿主传来的通行证(passport)和手机号取得用户的引导信息
 */
public class MainActivity_qqxd extends Activity {
	public static Context context = null;
	/**
	 * Set in onCreate. startMainActivity and LoginActivity_qqxd dereference it, so this activity
	 * must have been created before they run.
	 */
	public static MainActivity_qqxd instance = null;
	/**
	 * Both coordinates stay 0 until readLastLocation finds a location.
	 */
	public static double latitude = 0;//纬度
	public static double longitude = 0;//经度

	Guide userInfo = null;//引导信息
	private String passport = null;
	private String mobilePhone = null;
	private Countdown loadingHelper = null;
	private LoadingDialog requestHelper = new LoadingDialog();

	// 回到首页
	public static void startMainActivity() {
		// CLEAR_TOP together with SINGLE_TOP reuses the existing instance and closes the
		// activities above it, instead of stacking a new home screen.
		instance.startActivity(new Intent(instance, MainActivity_qqxd.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		instance = this;
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_index"));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "qqxd_index_return")).setOnClickListener(new MainFinishListener(this));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "apply")).setOnClickListener(new MainLoanRequestListener(this));//申请借款
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "follow_up")).setOnClickListener(new MainLoanProgressListener(this));//进度查询
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "borrowing_record")).setOnClickListener(new MainLoanListListener(this));//借款记录
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "myinfo")).setOnClickListener(new MainInformationListener(this));//我的资料

		passport = getIntent().getStringExtra("passport");
		mobilePhone = getIntent().getStringExtra("mobilephone");
		readLastLocation();
		loadingHelper = new Countdown(GlobalTasks.handler);
		// Without a network only a toast is shown, and no guide request starts.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
		} else {
			LoadGuideTask task = new LoadGuideTask();
			// currentTask is set before execute because this task's onPreExecute does not set it.
			GlobalTasks.currentTask = task;
			task.execute();
		}
	}

	// 取最近一次定位的经纬度，随接口请求上报
	private void readLastLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only the network provider's cached fix is used and no new location request is made.
			// A missing permission is caught and logged, and the coordinates stay unchanged.
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	// 资料未完善时的提示
	void showInformationDialog() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("您的个人资料尚未完善，请先完善资料")
				.setPositiveButton("完善资料", new MainDialogInformationListener(this))
				.setNeutralButton("稍后再说", new MainDialogNoOpListener(this))
				.setNegativeButton("退出", new MainDialogFinishListener(this)).show();
	}

	/**
	 * 取引导信息：flag为1时已登录，带回token；否则需用密码登录
	 */
	final class LoadGuideTask extends AsyncTask {

		@Override
		protected final Object doInBackground(Object... params) {
			new GuideApi();
			return GuideApi.fetchGuide("guide", passport, mobilePhone);
		}

		@Override
		protected final void onPostExecute(Object result) {
			Guide guide = (Guide) result;
			requestHelper.dismiss();
			if (loadingHelper.tryAcquire()) {
				if (guide != null && guide.ret != null && guide.ret.length() > 0) {
					// As in LoginActivity_qqxd, ret is split on "::" into a status and a message;
					// index 1 is read only when the status is not OK.
					String[] retStrings = guide.ret.split("::");
					if ("OK".equals(retStrings[0])) {
						if (guide.flag == 1) {
							userInfo = guide;
							AppState.userAccount = guide.token;
						} else {
							startActivity(new Intent(MainActivity_qqxd.this, LoginActivity_qqxd.class)
									.putExtra("passport", passport).putExtra("mobilephone", mobilePhone));
						}
					} else {
						Toast.makeText(MainActivity_qqxd.this, retStrings[1], Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(MainActivity_qqxd.this, "获取数据异常，请重试", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MainActivity_qqxd.this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			loadingHelper.start();
			GlobalTasks.callback = requestHelper;
			requestHelper.show(MainActivity_qqxd.this);
		}
	}
}
