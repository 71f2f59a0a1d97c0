/*
 * Invite tab click: stores index 1, then asks recordManager to check binding, whose outcome uses
 * that index.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SelectInviteTabListener implements View.OnClickListener {

	final CollectAndRecordActivity host;
	SelectInviteTabListener(CollectAndRecordActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.selectedIndex = 1;
		host.recordManager.checkBind();
	}
}
