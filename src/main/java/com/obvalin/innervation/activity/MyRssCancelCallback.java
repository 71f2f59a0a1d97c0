/*
 * Handles the reply to unfollowing an entry from MyRssActivity. It uses the same isUnique guard
 * and progress dismissal as the list callback. A "2000" code shows a success toast and calls
 * loadRss to fetch the list again. Any other code toasts respDesc, and a null result toasts the
 * network error text.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.MyRssInfo;
import com.obvalin.innervation.parser.MyRssInfoParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class MyRssCancelCallback extends AjaxCallback {
	final MyRssActivity myRssActivity;
	/**
	 * Type of the entry being dropped; it is compared with MyRssInfo.CAREERTALK to decide whether
	 * the stored current_city preference is removed.
	 */
	private final int rssType;

	MyRssCancelCallback(MyRssActivity activity, int type) {
		super();
		myRssActivity = activity;
		rssType = type;
	}

	@Override
	public final void callback(String url, Object result, AjaxStatus status) {
		JSONObject json;
		json = (JSONObject) result;
		if (ActivityStack.getInstance().isUnique(myRssActivity.currentActivity))
			return;
		myRssActivity.dismissProgress();
		if (json != null) {
			System.out.println(json.toString());
			MyRssInfoParser parser = new MyRssInfoParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				Toast.makeText(myRssActivity, "取消关注成功！", Toast.LENGTH_SHORT).show();
				// The list is reloaded from the server rather than edited in place.
				myRssActivity.loadRss();
				if (rssType == MyRssInfo.CAREERTALK) {
					myRssActivity.prefs.remove("current_city");
				}
			} else {
				Toast.makeText(myRssActivity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(myRssActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
			System.out.println(status.getMessage());
		}
	}
}
