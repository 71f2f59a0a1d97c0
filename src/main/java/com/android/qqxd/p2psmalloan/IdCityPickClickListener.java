/*
 * Click handler for the identity card issuing city: it hides the soft keyboard, then opens
 * CityOneListActivity for a result under request code 1, which the identity screen receives in
 * onActivityResult.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

/**
 * 选择身份证签发地
 */
final class IdCityPickClickListener implements View.OnClickListener{
	
	final IdAuthenActivity_qqxd activity;
	
	IdCityPickClickListener(IdAuthenActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 点击监听
	 */
	@Override
	public final void onClick(View v) {
		//隐藏输入键盘
		IdAuthenActivity_qqxd.hideSoftKeyboard(activity);
		//显示城市选择界面
		activity.startActivityForResult(new Intent().setClass(activity, CityOneListActivity.class), 1);
	}
}
