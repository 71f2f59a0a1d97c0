/*
 * Click handler that opens ContactsForMobileListActivity from the identity screen under request
 * code 12, which keeps its result apart from the code 11 used by MobileContactsClickListener.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

/**
 * 获取手机通讯录监听alt
 */
final class MobileContactsAltClickListener implements View.OnClickListener{
	
	final IdAuthenActivity_qqxd activity;
	
	MobileContactsAltClickListener(IdAuthenActivity_qqxd activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, ContactsForMobileListActivity.class), 12);
	}
}
