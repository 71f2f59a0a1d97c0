/*
 * Reacts to a tap in the bank list dialog by copying the bank name at the tapped position into the
 * identity screen's bank field, reached through the picker listener that opened the dialog, then
 * closes the dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

/**
 * 选择银行监听
 */
final class BankItemClickListener implements AdapterView.OnItemClickListener{
	final BankPickClickListener pickListener;
	
	BankItemClickListener(BankPickClickListener pickListener){
		this.pickListener=pickListener;
	}
	
	/**
	 * 回填银行
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes bankNames directly, so the dialog's list must be built from that same
		// array in the same order.
		pickListener.activity.bankTypeEdit.setText(pickListener.activity.bankNames[position]);
		DialogUtil.dismissDialog();
	}
}
