/*
 * Background thread that asks the server for the current user's new invite records, parsing the
 * reply with IngotNumParser. On success it passes the count to the UI thread by posting an
 * InviteCountTask to the activity's handler.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.IngotNumParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;

final class InviteCountThread extends Thread {

	final UserCenterActivity activity;

	InviteCountThread(UserCenterActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		RequestObject request = new RequestObject();
		request.method = "isw.user.invited.newrecord";
		request.map.put("userid", AppConstants.currentUserId);
		String requestBody = RequestBuilder.build(request);
		IngotNumParser result = new IngotNumParser();
		ResponseObject response;
		try {
			response = ResponseParser.fetchXml(requestBody, result);
			// A missing response code, or any code other than "1", ends the thread without
			// posting.
			if (response.code == null || !response.code.equals("1")) {
				return;
			}
			// A non-numeric number throws NumberFormatException, which the catch below only logs.
			int recordCount = Integer.valueOf(result.getNumber());
			activity.handler.post(new InviteCountTask(this, recordCount));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
