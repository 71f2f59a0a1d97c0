/*
 * Builds the request to subscribe to or unsubscribe from a column; parseData returns null for any
 * input.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class SubFollowParser extends BasicParser<ResponseBody> {

	public SubFollowParser(JSONObject obj) {
		super(obj);
	}

	@Override
	public ResponseBody parseData(String arg0) {
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/column/sub";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public class Parameter {
			public String userId;
			public String type;
		}

		public Parameter parameter = new Parameter();

		/**
		 * A true state points the request at "/column/sub" and false points it at "/column/unsub".
		 * The path is overwritten on this object, so the last call decides it. userId comes from
		 * AppConstants at call time.
		 */
		public final MyRequestBody setParameter(String type, boolean state) {
			parameter.type = type;
			parameter.userId = AppConstants.currentUserId;
			if (state)
				servReqInfo.method = "/column/sub";// 订阅
			else
				servReqInfo.method = "/column/unsub";// 取消订阅
			return this;
		}
	}

}
