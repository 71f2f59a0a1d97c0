/*
 * Builds the request that cancels a user's subscription to an enterprise. parseData returns null
 * for every reply, so the code field in MyResponseBody is never filled by this class.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class EnterprisCancelSubParser extends BasicParser<EnterprisCancelSubParser.MyResponseBody> {

	public EnterprisCancelSubParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public int code;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/like/unsubEnt";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Both ids are stored as given, with no null or empty check, and the method returns this
		 * for chaining.
		 */
		public final MyRequestBody setParameter(String userId, String entId) {
			parameter.userId = userId;
			parameter.entId = entId;
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String entId;
		}
	}
}
