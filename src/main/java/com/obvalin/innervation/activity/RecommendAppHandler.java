/*
 * Applies latest-app lookup results on the handler's thread: what 1 carries a list and opens the
 * download for its first entry's softAddress, and what 2 carries a text to show.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.model.UpdateInfoObject;

import java.util.List;

final class RecommendAppHandler extends Handler {
	final RecommendAppActivity activity;
	
	RecommendAppHandler(RecommendAppActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<UpdateInfoObject> list = (List<UpdateInfoObject>) msg.obj;
			UpdateInfoObject info = list.get(0);
			RecommendAppActivity.openDownload(activity, info.softAddress);
			break;
		case 2:
			String info_msg = (String) msg.obj;
			activity.showMessage(info_msg);
			break;
		}
		// The progress dialog closes for every message, including unknown what values.
		activity.dismissProgress();
	}
}
