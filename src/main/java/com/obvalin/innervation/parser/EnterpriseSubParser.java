/*
 * Builds the request that subscribes a user to an enterprise. parseData returns null for every
 * reply, so the code field in MyResponseBody is never filled by this class.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class EnterpriseSubParser extends BasicParser<EnterpriseSubParser.MyResponseBody> {

	public EnterpriseSubParser(JSONObject request) {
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
			servReqInfo.method = "/like/subEnt";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Both values are stored without checks, and the method returns this so it can follow the
		 * constructor in one expression.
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
