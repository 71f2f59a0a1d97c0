/*
 * Opens the bank choice dialog on the identity screen: it hides the soft keyboard first, then
 * shows the activity's bankNames as a list whose item taps go to a BankItemClickListener that
 * holds this listener.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

/**
 * 选择银行页面
 */
final class BankPickClickListener implements View.OnClickListener{
	
	final IdAuthenActivity_qqxd activity;
	
	BankPickClickListener(IdAuthenActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 点击监听
	 */
	@Override
	public final void onClick(View view) {
		//隐藏键盘
		IdAuthenActivity_qqxd.hideSoftKeyboard(activity);
		//列表选择框
		DialogUtil.showListDialog(activity, "请选择所属银行", activity.bankNames, new BankItemClickListener(BankPickClickListener.this));
	}
}
