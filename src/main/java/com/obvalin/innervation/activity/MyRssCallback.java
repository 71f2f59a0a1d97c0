/*
 * Handles the JSON reply for the subscription list of MyRssActivity. It returns early when
 * ActivityStack reports isUnique for the current activity. Otherwise it dismisses progress and, on
 * a "2000" header code, refills the shared items list from the parsed body and records its size in
 * HomeFragment.userOperation.attentionEnt. A null result shows the network error toast, and any
 * other code toasts respDesc when that is non-empty; both leave the list as it was. After every
 * outcome the refresh time is read back from prefs, and either the empty notice or the list view
 * is shown.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.MyRssInfoParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class MyRssCallback extends AjaxCallback {
	final MyRssActivity myRssActivity;

	MyRssCallback(MyRssActivity activity) {
		super();
		myRssActivity = activity;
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
				if (parser.getResponse().mBody != null) {
					// Clearing before adding replaces the contents rather than appending to them,
					// and the adapter is notified after the change.
					myRssActivity.items.clear();
					MyRssInfoParser.MyResponseBody body = parser.getResponse().mBody;
					myRssActivity.addRssItems(body.subs);
					myRssActivity.adapter.notifyDataSetChanged();

				} else {
					// A successful reply with no body still empties the list, so the screen
					// matches the server's answer.
					myRssActivity.items.clear();
					myRssActivity.adapter.notifyDataSetChanged();
				}
				// Runs for both branches of the "2000" case, so a reply without a body sets the
				// count to "0".
				HomeFragment.userOperation.attentionEnt = String.valueOf(myRssActivity.items.size());
			} else if (parser.getResponse().mHeader.respDesc != null && parser.getResponse().mHeader.respDesc.length() > 0) {
				Toast.makeText(myRssActivity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(myRssActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
			System.out.println(status.getMessage());
		}
		myRssActivity.listView.setRefreshTime(myRssActivity.prefs.getString("MYRSS_LAST_REFRESH_TIME"));
		// Checked after every outcome, so a failed reply over an already empty list still shows
		// the empty notice.
		if (myRssActivity.items.size() <= 0) {
			myRssActivity.emptyNotice.setVisibility(View.VISIBLE);
			myRssActivity.listView.setVisibility(View.GONE);
		} else {
			myRssActivity.emptyNotice.setVisibility(View.GONE);
			myRssActivity.listView.setVisibility(View.VISIBLE);
		}
	}
}
