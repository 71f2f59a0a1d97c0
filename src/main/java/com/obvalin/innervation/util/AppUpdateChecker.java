/*
 * Asks a remote endpoint for the latest app build and offers an upgrade dialog. checkUpdate builds
 * a JSON body from the platform, appType and the channel read through LocalDataRepository, then
 * posts it through NwConnect. UpdateCheckCallback compares versions and reports the result to the
 * UpdateListener, and the listener decides whether to call showUpdateDialog. The activity and
 * listener fields are package-visible so that the callback and the dialog listeners can reach
 * them.
 */
package com.obvalin.innervation.util;

import android.app.Activity;
import android.view.Gravity;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.view.JobDialog;

import java.util.HashMap;

import org.json.JSONObject;

public final class AppUpdateChecker {
	private LocalDataRepository channelHelper = null;
	private String appType;
	Activity activity;
	UpdateListener listener;

	public AppUpdateChecker(Activity activity, String appType,
			UpdateListener updateListener) {
		this.appType = appType;
		this.activity = activity;
		this.channelHelper = new LocalDataRepository(activity);
		this.listener = updateListener;
	}

	/**
	 * 检测更新
	 */
	public final void checkUpdate() {
		((BaseActivity) activity).dismissProgress();

		// If building the JSON throws, the empty string is still sent as the mobileBean value.
		String json = "";
		try {
			JSONObject param = new JSONObject();
			param.put("platform", "2");
			param.put("appType", appType);
			param.put("channelCode", channelHelper.getUmengChannel());

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("method", "findLatestApp");
			jsonObject.put("appCode", "MOBILE");
			jsonObject.put("param", param);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "http://203.0.113.10:8062/dispatch.rpc";

		// 准备参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobileBean", json);

		// 使用网络组件发送请求
		new NwConnect().sendRequest(url, params, null, NwConnect.HttpMethod.POST,
				new UpdateCheckCallback(this));
	}

	/**
	 * 展示更新对话框
	 */
	public final void showUpdateDialog(UpdateInfoObject updateInfoObject) {
		JobDialog dialog = new JobDialog(activity);
		dialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setTitle("是否升级到新版本？");
		// The negative button starts the download through UpdateConfirmListener with the build
		// passed in. The positive button only closes the dialog.
		dialog.setNegativeButton("立即升级", new UpdateConfirmListener(this,
				updateInfoObject));
		dialog.setPositiveButton("下次再说", new UpdateDismissListener(this));
		dialog.show();
	}

	public interface UpdateListener {
		/**
		 * 版本检测结果回调
		 * 
		 * @param checker 接口调用者
		 * @param appObject 版本信息
		 * @param hasNewVersion 是否是新版本
		 */
		public void onUpdateResult(AppUpdateChecker checker, UpdateInfoObject appObject, boolean hasNewVersion);
	}
}
