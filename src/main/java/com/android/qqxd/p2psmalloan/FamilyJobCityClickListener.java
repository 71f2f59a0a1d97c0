/*
 * Click handler for the city field of the family and job form: it hides the soft keyboard, then
 * starts CityOneListActivity for a result under request code 1, which comes back to the form's
 * onActivityResult.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

/**
 * 城市选择监听
 */
final class FamilyJobCityClickListener implements View.OnClickListener{
	
	final FamilyJobInfoActivity_qqxd activity;
	
	FamilyJobCityClickListener(FamilyJobInfoActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 点击监听
	 */
	@Override
	public final void onClick(View view) {
		FamilyJobInfoActivity_qqxd.hideSoftKeyboard(activity);
		activity.startActivityForResult(new Intent().setClass(activity, CityOneListActivity.class), 1);
	}
}
