/*
 * Remind tab click: stores index 0, then asks recordManager to check binding, whose outcome uses
 * that index.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SelectRemindTabListener implements View.OnClickListener {
	final CollectAndRecordActivity host;
	SelectRemindTabListener(CollectAndRecordActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.selectedIndex = 0;
		host.recordManager.checkBind();
	}
}
