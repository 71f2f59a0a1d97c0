/*
 * Sends the isw.user.subscribe request for the newspaper shown in NewsPaperDetailsActivity and
 * reports the outcome through the activity's handler. Code "1" posts
 * NewsPaperSubscribeSuccessTask. Any other code keeps the server msg, while a null code or an
 * exception keeps the network error text. Unless ActivityStack reports isUnique for the activity,
 * NewsPaperSubscribeFinishTask is then posted to enable the button again, followed by
 * NewsPaperSubscribeErrorTask when a message is set.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.InviteCodeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;

final class NewsPaperSubscribeTask implements Runnable {
	final NewsPaperDetailsActivity newsPaperDetailsActivity;
	/**
	 * Passed on to the success task, which dismisses it when non-null.
	 */
	private final DialogInterface dialog;

	NewsPaperSubscribeTask(NewsPaperDetailsActivity activity, DialogInterface dialogInterface) {
		super();
		newsPaperDetailsActivity = activity;
		dialog = dialogInterface;
	}

	@Override
	public final void run() {
		String msg = "";
		RequestObject req = new RequestObject();
		req.method = "isw.user.subscribe";
		req.map.put("userid", AppConstants.currentUserId);
		// The product code is the zero-based position plus one, so position 2 sends "3".
		req.map.put("productcode", (newsPaperDetailsActivity.position + 1) + "");
		req.map.put("source", "1");

		String reqString = RequestBuilder.build(req);
		InviteCodeParser parser = new InviteCodeParser();

		try {
			ResponseObject resp = ResponseParser.fetchXml(reqString, parser);
			if (ActivityStack.getInstance().isUnique(newsPaperDetailsActivity))
				return;

			if (resp.code != null) {
				if (resp.code.equals("1")) {
					// There is no return here, so the finish task below also runs after a success.
					// msg stays empty in that case, so no error task follows.
					newsPaperDetailsActivity.handler.post(new NewsPaperSubscribeSuccessTask(this, dialog));
				} else {
					msg = resp.msg;
				}
			} else {
				msg = newsPaperDetailsActivity.currentActivity.getResources().getString(R.string.network_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (ActivityStack.getInstance().isUnique(newsPaperDetailsActivity))
				return;
			msg = newsPaperDetailsActivity.currentActivity.getResources().getString(R.string.network_error);
		}

		// Posting order puts the button re-enable ahead of the error toast in the handler queue.
		if (!ActivityStack.getInstance().isUnique(newsPaperDetailsActivity)) {
			newsPaperDetailsActivity.handler.post(new NewsPaperSubscribeFinishTask(this));
			if (!TextUtils.isEmpty(msg)) {
				newsPaperDetailsActivity.handler.post(new NewsPaperSubscribeErrorTask(this, msg));
			}
		}
	}
}
