package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.HighSalaryNewActivity;

/**
 * 高薪点击事件
 */
final class HighSalaryClickListener implements View.OnClickListener {
	/**所属组件*/
	final HomeFragment owner;
	/**
	 * 构造高薪点击事件
	 */
	HighSalaryClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// The screen is opened through the owner's startActivity, and the intent carries no extras.
		Intent intent = new Intent(owner.getActivity(), HighSalaryNewActivity.class);
		owner.startActivity(intent);
	}
}
