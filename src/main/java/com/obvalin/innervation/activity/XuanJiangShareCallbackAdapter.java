/*
 * Reacts to the account bind check for the reminder. An unbound account starts binding with
 * request code 6. A bound account calls setRemind with "1" when remindState is 0 and "0"
 * otherwise, which toggles the reminder.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.CheckBindManager;

final class XuanJiangShareCallbackAdapter implements CheckBindManager.BindListener {
	final XuanJiangHuiDetailsAcitvity activity;

	@Override
	public final void onUnbound() {
		this.activity.loginHelper.startBindForResult(6);
	}

	@Override
	public final void onBound() {
		if (this.activity.remindState == 0) {
			this.activity.setRemind("1");
		} else {
			this.activity.setRemind("0");
		}
	}

	XuanJiangShareCallbackAdapter(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
