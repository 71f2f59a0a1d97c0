/*
 * When clicked, calls the owning HomeFragment's openColumn with type "6" and -1 as the position
 * argument.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

/**
 * 职说点击事件
 */
final class CareerClickListener implements View.OnClickListener {
	/**所属组件*/
	final HomeFragment owner;
	/**构造职说点击事件*/
	CareerClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		owner.openColumn("6", -1);
	}
}
