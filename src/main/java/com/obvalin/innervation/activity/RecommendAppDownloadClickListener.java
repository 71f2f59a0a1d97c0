/*
 * Opens DownloadAppActivity with the FAMILYAPP_ADDRESS stored in preferences when it is non-null
 * and non-empty; otherwise it calls queryLatestApp to look the address up.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class RecommendAppDownloadClickListener implements View.OnClickListener {
	final RecommendAppActivity activity;
	
	RecommendAppDownloadClickListener(RecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String address = activity.preferences.getString("FAMILYAPP_ADDRESS");
		if (address != null && !"".equals(address)) {
			Intent intent = new Intent();
			intent.setClass(activity, DownloadAppActivity.class);
			intent.putExtra("appAddress", address);
			activity.startActivity(intent);
		} else {
			RecommendAppActivity.queryLatestApp(activity);
		}
	}
}
