/*
 * Closes HomeFragment's upgrade dialog, then opens MembershipDescribeActivity with a page address
 * in the "html5Url" extra.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.MembershipDescribeActivity;

final class MembershipClickListener implements View.OnClickListener {
	final HomeFragment owner;
	MembershipClickListener(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.upgradeDialog.dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), MembershipDescribeActivity.class);
		// 升级会员--页面
		String url = "http://203.0.113.10/touch/zt/jltq/upgrade";
		intent.putExtra("html5Url", url);
		// The screen is started from the host activity with request code 4, so the result goes to
		// that activity's onActivityResult rather than the fragment's.
		owner.getActivity().startActivityForResult(intent, 4);
	}
}
