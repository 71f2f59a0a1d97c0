/*
 * Builds the request that deletes campus-talk records for the current user, or clears them all
 * when no ids are given. parseData returns null for every reply, so the caller gets no body from
 * this class.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class DelMyCareerTalkParser extends BasicParser<ResponseBody> {

	public DelMyCareerTalkParser(JSONObject request) {
		super(request);
	}

	@Override
	public ResponseBody parseData(String result) {
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/recoDel";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * The user id always comes from AppConstants.currentUserId at call time, not from an
		 * argument. The switch to the clear service is not undone by a later call on the same
		 * object that passes ids.
		 */
		public final MyRequestBody setParameter(String... ids) {
			parameter.userId = AppConstants.currentUserId;
			if (ids == null || ids.length == 0) {
				// no ids given: clear all records
				servReqInfo.method = "/campusTalk/recoClear";
			} else {
				// The ids are joined with commas, so "a", "b", "c" becomes "a,b,c".
				parameter.campustalkids = ids[0];
				// The loop starts at 1 because ids[0] already seeded the string, so there is no
				// leading comma.
				for (int i = 1; i < ids.length; i++) {
					parameter.campustalkids += "," + ids[i];
				}
			}
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String campustalkids;
		}
	}
}
