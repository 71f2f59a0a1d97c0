/*
 * Handles a tap on an activity banner. It records action log "113" against the owner's host
 * activity, then passes the activity's androidLink to LoginHelper.toColumn with that same host
 * activity.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.model.ActivityModle;
import com.obvalin.innervation.util.LoginHelper;

/**
 * 活动广告位点击监听器
 */
final class ActivityBannerClickListener implements View.OnClickListener {
	/**
	 * 所属组件
	 */
	final InfoFragment owner;
	/**
	 * 活动数据
	 */
	private final ActivityModle activity;
	/**
	 * 构造活动广告位点击监听器
	 * @param activity
	 * 活动数据
	 */
	ActivityBannerClickListener(
			InfoFragment owner, ActivityModle activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Logging comes before navigation, so the tap is recorded even if toColumn throws.
		SplashActivity.recordActionLog(owner.getActivity(), "113");
		String link = activity.androidLink;
		String str = "\u5e7f\u544a\u4f4d\u8c03\u8f6c\u5730\u5740\uff1a" + link;
		new LoginHelper().toColumn(owner.getActivity(), link);
	}
}
