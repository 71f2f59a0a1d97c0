/*
 * After verification succeeds, hides HomeFragment's guide dialog if it is showing, then calls
 * openCustomizedSchool.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.view.MemberVerificationView;

final class PayConfirmCallback implements MemberVerificationView.VerificationListener {
	final HomeFragment owner;
	
	PayConfirmCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onVerified() {
		if(owner.guideDialog.isShowing()) {
			owner.guideDialog.hide();
		}
		owner.openCustomizedSchool();
	}
}
