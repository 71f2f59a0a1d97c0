/*
 * Click handler on CollectAndRecordActivity that opens CollectListActivity with an intent that
 * carries no extras.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class OpenCollectListClickListener implements View.OnClickListener {

	final CollectAndRecordActivity host;
	OpenCollectListClickListener(CollectAndRecordActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(host.currentActivity, CollectListActivity.class);
		host.startActivity(intent);
	}
}
