/*
 * Handles a tap on a home ad. It records action log "147" for the host activity, then passes the
 * model's androidLink to LoginHelper.toColumn with that activity.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.model.HomeAdvModel;
import com.obvalin.innervation.util.LoginHelper;

/**
 * 首页广告位点击监听器
 */
final class HomeAdvClickListener implements View.OnClickListener {
	/**
	 * 所属组件
	 */
	final HomeFragment owner;
	/**
	 * 广告位数据
	 */
	private final HomeAdvModel model;
	/**
	 * 构造广告位点击监听器
	 * @param model
	 * 广告位数据
	 */
	HomeAdvClickListener(HomeFragment owner, HomeAdvModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public final void onClick(View v) {
		// Logging comes before navigation, so the tap is counted even if toColumn throws.
		SplashActivity.recordActionLog(owner.getActivity(), "147");
		String link = model.androidLink;
		String str = "\u5e7f\u544a\u4f4d\u8c03\u8f6c\u5730\u5740\uff1a" + link;
		new LoginHelper().toColumn(owner.getActivity(), link);
	}
}
