/*
 * Fetches the user's subscription list and reports back by posting Runnables to the current
 * activity's handler. run builds an isw.user.subscribe.list request for AppConstants.currentUserId
 * and fetches the XML, parsing it with SubscribeListParser; code "1" posts
 * NewsPaperLoadSuccessTask. A null code or an exception becomes the network error text, and any
 * other code becomes the server msg. A non-empty message is posted as NewsPaperLoadErrorTask, and
 * the isUnique check on the activity stops the work early at each stage.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SubscribeListParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

final class NewsPaperLoadTask implements Runnable {
	final NewsPaperActivity newsPaperActivity;

	NewsPaperLoadTask(NewsPaperActivity activity) {
		super();
		newsPaperActivity = activity;
	}

	@Override
	public final void run() {
		String msg = "";
		RequestObject request = new RequestObject();
		request.method = "isw.user.subscribe.list";
		// The only request parameter is the current user id.
		request.map.put("userid", AppConstants.currentUserId);

		String requestString = RequestBuilder.build(request);
		SubscribeListParser parser = new SubscribeListParser(newsPaperActivity.newsPapers);

		try {
			ResponseObject response = ResponseParser.fetchXml(requestString, parser);
			if (ActivityStack.getInstance().isUnique(newsPaperActivity))
				return;

			if (response.code != null) {
				if (response.code.equals("1")) {
					newsPaperActivity.currentActivity.handler.post(new NewsPaperLoadSuccessTask(this, parser));
					// Returning here skips the error path, so a success never also posts an error
					// toast.
					return;
				}
				msg = response.msg;
			} else {
				msg = newsPaperActivity.currentActivity.getResources().getString(R.string.network_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (ActivityStack.getInstance().isUnique(newsPaperActivity))
				return;
			msg = newsPaperActivity.currentActivity.getResources().getString(R.string.network_error);
		}

		// An empty msg, such as a failed code with no server text, posts no error task.
		if (!ActivityStack.getInstance().isUnique(newsPaperActivity) && !TextUtils.isEmpty(msg)) {
			if (newsPaperActivity.currentActivity != null) {
				newsPaperActivity.currentActivity.handler.post(new NewsPaperLoadErrorTask(this, msg));
			}
		}
	}
}
