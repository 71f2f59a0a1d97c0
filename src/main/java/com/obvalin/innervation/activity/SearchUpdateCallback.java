/*
 * Turns the latest-app query reply into a message for latestAppHandler.
 */
package com.obvalin.innervation.activity;

import android.os.Message;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SearchUpdateInfoParser;
import com.obvalin.innervation.util.TextCallback;

final class SearchUpdateCallback extends TextCallback {
	final RecommendAppActivity activity;
	
	SearchUpdateCallback(RecommendAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		Message msg;
		SearchUpdateInfoParser parser = new SearchUpdateInfoParser();
		parser.parseBase(result);

		ResponseObject ro = parser.getResponseObject();
		msg = new Message();
		msg.what = 2;
		// what 2 carries a text to show: the network error when nothing usable was parsed,
		// errorMsg when resultCode is set and not 200, or a fixed notice when dataList is null.
		if (ro == null || (ro.code == null && ro.resultCode == null)) {
			msg.obj = activity.getString(R.string.network_error);
			activity.latestAppHandler.sendMessage(msg);
		} else if (ro.resultCode != null && !ro.resultCode.equals("200")) {
			// 检测访问结果
			msg.obj = ro.errorMsg;
			activity.latestAppHandler.sendMessage(msg);
		} else if (ro.dataList == null) {
			msg.obj = "9月5日正式发布，等你体验";
			activity.latestAppHandler.sendMessage(msg);
		} else if (ro.dataList.size() > 0) {
			msg.what = 1;
			msg.obj = ro.dataList;
			activity.latestAppHandler.sendMessage(msg);
		}
	}

	@Override
	public void onMessage(String message) {
		// Transport messages bypass the handler: they are toasted directly and progress is closed
		// here.
		Toast.makeText(activity.currentActivity, message, Toast.LENGTH_SHORT).show();
		activity.dismissProgress();
	}
}
